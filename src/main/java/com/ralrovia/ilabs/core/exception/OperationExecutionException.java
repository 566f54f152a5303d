/*
 * Signals that an operation could not be carried out on a page element. Its message is built from
 * the operation name, the target element name and, where given, the element's actual type. Each
 * constructor passes the same text to the superclass and also stores it in the message field,
 * which getMessage returns.
 */
package com.ralrovia.ilabs.core.exception;

/**
 * Thrown when the the operation to be executed is not initialized properly or
 * if it was executed on an inappropriate element
 */
public class OperationExecutionException extends Exception
{
    private static final long serialVersionUID = 5919416201879452574L;

    private final String      message;

    public OperationExecutionException(final String operation, final String actualElementType, final String targetElementName)
    {
        // For example, ("click", "input", "submit") gives "Could not perform click on submit of
        // type input".
        super("Could not perform " + operation + " on " + targetElementName + " of type " + actualElementType);
        this.message = "Could not perform " + operation + " on " + targetElementName + " of type " + actualElementType;
    }

    public OperationExecutionException(final String operation, final String actualElementType, final String targetElementName, final Throwable t)
    {
        super("Could not perform " + operation + " on " + targetElementName + " of type " + actualElementType, t);
        this.message = "Could not perform " + operation + " on " + targetElementName + " of type " + actualElementType;
    }

    public OperationExecutionException(final String operation, final String targetElementName, final Throwable t)
    {
        super("Could not perform " + operation + " on " + targetElementName, t);
        this.message = "Could not perform " + operation + " on " + targetElementName;
    }

    /**
     * Only a cause is given here, so message stays null and getMessage returns null rather than
     * text taken from the cause.
     */
    public OperationExecutionException(final Throwable t)
    {
        super(t);
        this.message = null;
    }

    public OperationExecutionException(final String message)
    {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage()
    {
        return this.message;
    }
}
