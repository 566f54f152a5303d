package com.ralrovia.ilabs.page.web;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.ralrovia.ilabs.StandIn;
import com.ralrovia.ilabs.core.BaseDriver;
import com.ralrovia.ilabs.core.CentralConfigHolder;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The widgets, driven on the stand-in's console page.
 */
public class WidgetsTest extends BaseDriver
{
    public WidgetsTest() throws IOException
    {
        StandIn.writeConfig();
    }

    @Override
    @BeforeClass(alwaysRun = true)
    public void beforeClass() throws IOException
    {
        StandIn.writeConfig();
        CentralConfigHolder.init();
        super.beforeClass();
    }

    @Test
    public void datePickerReadsBackTheDateItWrote() throws Exception
    {
        final DatePickerWidget picker = new DatePickerWidget(element("date"));
        // GregorianCalendar months count from 0, so 3 is April, giving 2015-04-29 15:05. Seconds
        // and milliseconds are 0, so the round trip compares equal if the picker keeps the date,
        // hour and minute.
        final Date date = new GregorianCalendar(2015, 3, 29, 15, 5).getTime();
        picker.setDate(date, driver);
        assertEquals(picker.getDate(), date);
    }

    @Test
    public void multiSelectAddsAndRemovesItems()
    {
        final MultiSelectWidget multiSelect = new MultiSelectWidget(element("ms-filter"), element("ms-select"), element("ms-deselect"),
                                                                    element("ms-close"));
        // addItem takes varargs and removeItem a list. After Gamma is removed, only Alpha stays
        // checked.
        multiSelect.addItem("Alpha", "Gamma");
        assertEquals(checked(), Arrays.asList("Alpha", "Gamma"));
        multiSelect.removeItem(Arrays.asList("Gamma"));
        assertEquals(checked(), Arrays.asList("Alpha"));
        multiSelect.clearFilter();
        // Clearing the filter leaves the widget open; only close hides its close button.
        assertTrue(element("ms-close").isDisplayed());
        multiSelect.close();
        assertFalse(element("ms-close").isDisplayed());
    }

    @Test
    public void inclusionExclusionMovesItemsBetweenTheLists()
    {
        final InclusionExclusionWidget widget = new InclusionExclusionWidget(element("include"), element("exclude"), element("uninclude"),
                                                                             element("unexclude"), "avail", "incl", "excl",
                                                                             element("included"), element("excluded"));
        // Unknown is not an available item, so it is expected to be passed over without failing,
        // leaving Alpha and Beta included.
        widget.addToIncludeList(new String[] { "Alpha", "Unknown", "Beta" }, driver);
        widget.addToExcludeList(Arrays.asList("Gamma"), driver);
        // Options are told apart by id, made of the list's prefix and the item, for example
        // incl-Alpha in the included list.
        assertEquals(options("included"), Arrays.asList("incl-Alpha", "incl-Beta"));
        assertEquals(options("excluded"), Arrays.asList("excl-Gamma"));
        widget.removeFromIncludeList(Arrays.asList("Alpha"), driver);
        assertEquals(options("included"), Arrays.asList("incl-Beta"));
        // An item removed from the included list goes back to the available list as avail-Alpha.
        // Beta and Gamma stay out of it because they are still included or excluded.
        assertEquals(options("available"), Arrays.asList("avail-Alpha"));
        widget.clearIncludedList();
        assertEquals(options("included"), Arrays.asList());
    }

    private WebElement element(final String id)
    {
        return driver.findElement(By.id(id));
    }

    private List<String> checked()
    {
        // findElements on the raw WebDriver gives an empty list rather than throwing when no box
        // is checked, so an empty selection compares as [].
        return driver.getDriver().findElements(By.cssSelector("#multi-select input:checked")).stream()
                .map(box -> box.getAttribute("value")).collect(Collectors.toList());
    }

    private List<String> options(final String id)
    {
        // Select.getOptions lists the options in page order, which the list comparisons rely on.
        return new Select(element(id)).getOptions().stream().map(option -> option.getAttribute("id")).collect(Collectors.toList());
    }
}
