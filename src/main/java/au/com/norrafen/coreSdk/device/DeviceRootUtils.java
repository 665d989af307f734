/*
 * Counts independent signs that the device is rooted and treats any nonzero count as rooted. Three
 * kinds of check add to the count: a build tagged with "test-keys", each listed su or
 * Superuser.apk location that exists, and the which command finding su. A check that throws is
 * logged at debug level and adds nothing.
 */
package au.com.norrafen.coreSdk.device;

import support.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceRootUtils
{
    public static boolean isRooted()
    {
        return numberOfRootChecksTriggered() > 0;
    }

    public static int numberOfRootChecksTriggered()
    {
        // Each triggered check adds one, so the result ranges from 0 to 11: one for the build tag,
        // one for each of the nine paths, and one for the which lookup.
        int triggeredChecks = 0;

        if (android.os.Build.TAGS != null && android.os.Build.TAGS.contains("test-keys"))
        {
            triggeredChecks += 1;
        }

        try
        {
            String suPaths[] = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"};

            for (String path : suPaths)
            {
                File file = new File(path);
                if (file.exists())
                {
                    triggeredChecks += 1;
                }
            }
        }
        catch (Throwable e1)
        {
            Logger.d("ErrorResponse determining if device is rooted: "+e1.getMessage());
        }

        //Look up su with /system/xbin/which
        Process process = null;
        try
        {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any line of output means which located su; the process is destroyed in the finally
            // block whether or not the read succeeds.
            if (in.readLine() != null) triggeredChecks += 1;
        }
        catch (IOException e)
        {
            Logger.d( "ErrorResponse determining if device is rooted: "+e.getMessage());
        }
        finally
        {
            if(process != null)
            {
                process.destroy();
            }
        }

        return triggeredChecks;
    }
}
