package com.ralrovia.ilabs.entity;

/**
 * The commonly used project deployment environments
 */
public enum DeploymentEnvironment
{
    /**
     * Declaration order fixes ordinal() and compareTo(), with DEV lowest and PROD highest.
     */
    DEV, QA, STAGE, PROD
}
