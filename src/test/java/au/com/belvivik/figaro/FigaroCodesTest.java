/*
 * Exercises FigaroApplication's code list and CodeParser. Both work on static state held by
 * FigaroApplication (rawCodes, parsedCodes and deviceType), so tearDown resets it after every test
 * to keep one test's codes out of the next.
 */
package au.com.belvivik.figaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class FigaroCodesTest {

    @After
    public void tearDown() {
        FigaroApplication.reset();
    }

    @Test
    public void processCodesSortsAndDropsTheTrailingCount() {
        FigaroApplication.rawCodes.add("M10102DEADBEEF0004");
        FigaroApplication.rawCodes.add("M10101CAFE0004");
        FigaroApplication.rawCodes.add("short");
        FigaroApplication.rawCodes.add("M10103ABCDFFFF");   // drops more than it holds

        FigaroApplication.processCodes();

        // Only the two well-formed codes survive, each cut down to the text between its
        // six-character head and its four-character tail. For example, M10101CAFE0004 gives CAFE,
        // and the result lists CAFE before DEADBEEF.
        assertEquals(Arrays.asList("CAFE", "DEADBEEF"), FigaroApplication.parsedCodes);
    }

    @Test
    public void parseReadsPrefixDeviceAndPayloadAndRefusesOthers() {
        FigaroApplication.deviceType = 0;
        ParsedCode code = CodeParser.parse("M1020A1234560002");
        assertEquals("M1020A1234560002", code.getRawCode());
        // parse also stores a side value: deviceType goes from 0 to 10, which matches the hex 0A
        // that follows M102 in the raw code.
        assertEquals(10, FigaroApplication.deviceType);

        // parse refuses each of these with null: a leading letter other than M, the non-hex ZZ
        // where the parsed code has 02, and a string too short to hold the fields.
        assertNull(CodeParser.parse("X1020A12340000"));
        assertNull(CodeParser.parse("M1ZZ0A12340000"));
        assertNull(CodeParser.parse("M10"));
    }
}
