/*
 * Formats bytes as hex text, 16 per line, each line starting with its offset and with " -" after
 * the eighth byte; invalid input returns null.
 */
package unnamed;

public final class HexDumper {
    // offset and ascii are not used; the dump always starts at index 0
    public static String hexDump(byte[] bytes, int offset, int length, boolean ascii) {
        if (bytes == null || bytes.length == 0 || length <= 0 || length > bytes.length) {
            return null;
        }
        // The line count rounds up, so length 20 gives (15 + 20) / 16 = 2 lines.
        int lines = (16 - 1 + length) / 16;
        int column;
        int start;

        StringBuilder result = new StringBuilder(lines * 57);

        int position = 0;

        int remaining = length;
        column = 0;
        start = 0;

        while (remaining > 0) {
            if (column == 0) {
                // Offsets use 4 hex digits when the dump is under 65536 bytes and 8 otherwise, so
                // all lines of one dump have the same width.
                if (length < 0x10000) {
                    result.append(String.format("%04X:", start));
                } else {
                    result.append(String.format("%08X:", start));
                }
                start += 0x10;
            } else if (column == 8){
                result.append(" -");
            }

            // Masking with 0xFF maps negative bytes to 0 to 255, so -1 prints as FF rather than a
            // sign-extended value.
            result.append(String.format(" %02X", bytes[position] & 0xFF));

            position++;
            remaining--;
            column++;
            if (column == 16 || remaining == 0) {
                result.append('\n');
                column = 0;
            }

        }
        return result.toString();
    }
}
