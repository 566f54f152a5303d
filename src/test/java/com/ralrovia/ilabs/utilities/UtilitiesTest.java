package com.ralrovia.ilabs.utilities;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertNotSame;
import static org.testng.Assert.assertSame;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import com.awesome.pro.utilities.json.JsonParser;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.testng.annotations.Test;

public class UtilitiesTest
{
    @Test
    public void compareCollectionIgnoresOrderAndCountsButChecksBothWays()
    {
        // ["a","a","b"] and ["b","a"] match because order and repeats are ignored. ["a","b"]
        // against ["a"] fails one way and ["a"] against ["a","b"] the other, so containment must
        // be checked in both directions.
        assertTrue(CompareUtils.compareCollection(Arrays.asList("a", "a", "b"), Arrays.asList("b", "a")));
        assertFalse(CompareUtils.compareCollection(Arrays.asList("a", "b"), Arrays.asList("a")));
        assertFalse(CompareUtils.compareCollection(Arrays.asList("a"), Arrays.asList("a", "b")));
    }

    @Test
    public void parseDateReadsTheDefaultAndGivenFormsAndRethrowsOnBadInput() throws ParseException
    {
        final Calendar calendar = Calendar.getInstance();
        // The default form reads month/day/year and a 12-hour time with AM/PM, so 3:05 PM becomes
        // hour 15.
        calendar.setTime(DateUtils.parseDate("04/29/2015 3:05 PM"));
        assertEquals(calendar.get(Calendar.YEAR), 2015);
        // Calendar months count from 0, hence Calendar.APRIL rather than 4.
        assertEquals(calendar.get(Calendar.MONTH), Calendar.APRIL);
        assertEquals(calendar.get(Calendar.HOUR_OF_DAY), 15);
        // A date given without a time parses to midnight, the same instant as 12:00 AM in the
        // default form.
        assertEquals(DateUtils.parseDate("2015-04-29", "yyyy-MM-dd"), DateUtils.parseDate("04/29/2015 12:00 AM"));
        // The ISO form does not fit the default pattern, so the ParseException reaches the caller.
        assertThrows(ParseException.class, () -> DateUtils.parseDate("2015-04-29"));
    }

    @Test
    public void splitsDropEmptyLinesAndTurnAndIntoTrimmedItems()
    {
        // The blank line and the empty piece after the last newline are dropped.
        assertEquals(TextFormatUtils.splitByNewLine("one\n\ntwo\n"), Arrays.asList("one", "two"));
        final List<String> colours = TextFormatUtils.splitByComma("red, green and blue");
        assertEquals(colours, Arrays.asList("red", "green", "blue"));
        // A single name beginning with And is expected to stay one item; only the separate word
        // splits.
        assertEquals(TextFormatUtils.splitByComma("Anderson"), Arrays.asList("Anderson"));
    }

    @Test
    public void jsonParserIsBuiltOnFirstUseAndReplacedByInitialize()
    {
        final JsonParser fallback = JsonParserHolder.getInstance();
        assertNotNull(fallback);
        // Repeated calls give the same instance until initialize replaces it with a parser built
        // from the given date format.
        assertSame(JsonParserHolder.getInstance(), fallback);
        JsonParserHolder.initialize(null, null, "yyyy-MM-dd");
        assertNotSame(JsonParserHolder.getInstance(), fallback);
    }
}
