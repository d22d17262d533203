/*
 * Checks the hex dump format: sixteen upper-case bytes a line after an offset, a dash after the
 * eighth byte, a newline after every line, and null for input it cannot dump.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HexDumperTest {
    @Test
    public void dumpsSixteenBytesALineWithOffsetAndDashAfterEight() {
        byte[] bytes = new byte[17];
        for (int i = 0; i < bytes.length; i++) {
            // Bytes 0 to 15 fill one full line and the 17th byte, 0xFF, starts a second line at
            // offset 0010.
            bytes[i] = (byte) (i == 16 ? 0xFF : i);
        }
        assertEquals("0000: 00 01 02 03 04 05 06 07 - 08 09 0A 0B 0C 0D 0E 0F\n0010: FF\n",
                HexDumper.hexDump(bytes, 0, 17, false));
    }

    @Test
    public void emptyOrOutOfRangeGivesNullAndLargeInputGetsEightDigitOffsets() {
        assertNull(HexDumper.hexDump(null, 0, 1, false));
        assertNull(HexDumper.hexDump(new byte[0], 0, 0, false));
        assertNull(HexDumper.hexDump(new byte[4], 0, 0, false));
        assertNull(HexDumper.hexDump(new byte[4], 0, 5, false));
        // 0x10010 bytes reach offset 0x10000, past four hex digits, so offsets have eight digits
        // from the first line on.
        String dump = HexDumper.hexDump(new byte[0x10010], 0, 0x10010, false);
        assertTrue(dump.startsWith("00000000: 00"));
        assertTrue(dump.endsWith("\n00010000: 00 00 00 00 00 00 00 00 - 00 00 00 00 00 00 00 00\n"));
    }
}
