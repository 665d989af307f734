/*
 * Checks that a code starts with "M1" and has at least six characters, then reads the
 * two-character hex fields at offsets 2 and 4 as type and device ID. When more text follows, it
 * drops a trailer from that text to form the payload, and returns everything in a ParsedCode. Any
 * rejected or malformed input returns null rather than throwing. An accepted code also records its
 * device ID in FigaroApplication.deviceType when that value is 0.
 */
package au.com.belvivik.figaro;

public class CodeParser
{

    public static ParsedCode parse(String code)
    {
        ParsedCode parsedCode = new ParsedCode();

        if (code == null)
        {
            return null;
        }
        if (code.equals(""))
        {
            return null;
        }

        if (code.length() > 5)
        {


                    String prefix = code.substring(0, 2);

                    String sType = code.substring(2, 4);
                    String sDeviceID = code.substring(4, 6);

                    if (prefix.equals("M1"))
                    {
                        parsedCode.setPrefix(prefix);

                        try
                        {
                            // The fields are base 16, so "M10A1F" gives type 10 and device ID 31.
                            // A non-hex field throws, and the catch turns that into null.
                            int type = Integer.parseInt(sType, 16);
                            int deviceID = Integer.parseInt(sDeviceID, 16);

                            parsedCode.setType(type);
                            parsedCode.setIndex(deviceID);

                            if (code.length() > 6)
                            {
                                String hex = code.substring(6);

                                // The last four hex digits give how many trailing characters to drop
                                String crc = hex.substring(hex.length() - 4);
                                long checksum = Long.parseLong(crc, 16);
                                // Example: hex "ABCDEF0002" has a count of 2 and keeps "ABCDEF00".
                                // A tail shorter than four characters, or a count larger than the
                                // tail's length, makes substring throw, so the whole parse returns
                                // null.
                                String body = hex.substring(0, hex.length() - (int)checksum);

                                parsedCode.setPayload(body);
                            }

                            parsedCode.setRawCode(code);

                            // deviceType starts at 1 and reset() sets it to 0, so it is only
                            // adopted from a code after a reset.
                            if (FigaroApplication.deviceType == 0)
                            {
                                FigaroApplication.deviceType = deviceID;
                            }
                            return parsedCode;
                        }
                        catch (Exception e)
                        {
                            return null;
                        }
                    }
                    else
                    {
                        return null;
                    }

        }
        else
        {
            return null;
        }

    }
}
