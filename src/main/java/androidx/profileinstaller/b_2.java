/*
 * Holds what a profile install run needs: the asset manager, an executor, a result callback, three
 * names and a target file. It also keeps a header byte array picked by platform version at
 * construction. Opening an asset reports compressed-asset failures to the callback and returns
 * null, and results are handed to the executor rather than run on the caller's thread.
 */
package androidx.profileinstaller;

import android.content.res.AssetManager;
import android.os.Build;

import profiles.ProfileEntry;
import profiles.VersionHeaders;

import tasks.ResultRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public class b_2 {
    public final AssetManager a;
    public final Executor b;
    public final c_2.c_3 c;
    public final String f;
    public final String g;
    public final String h;
    public final File e;
    public final byte[] d;
    public boolean i;
    public byte[] k;
    public ProfileEntry[] j;

    public b_2(
        AssetManager assetManager,
        Executor executor,
        c_2.c_3 callback,
        String packageName,
        String profileName,
        String installDir,
        File profileFile
    ) {
        this.i = false;
        this.a = assetManager;
        this.b = executor;
        this.c = callback;
        this.f = packageName;
        this.g = profileName;
        this.h = installDir;
        this.e = profileFile;
        int sdk = Build.VERSION.SDK_INT;
        byte[] header;
        // API 31 and above share one header and 28 to 30 share another, while 26 and 27 each have
        // their own; anything below 26 leaves d null.
        if (sdk >= 31) {
            header = VersionHeaders.forApi31Plus;
        } else {
            switch (sdk) {
                case 26:
                    header = VersionHeaders.forApi26;
                    break;
                case 27:
                    header = VersionHeaders.forApi27;
                    break;
                case 28:
                case 29:
                case 30:
                    header = VersionHeaders.forApi28To30;
                    break;
                default:
                    header = null;
            }
        }

        this.d = header;
    }

    public final FileInputStream a(AssetManager assetManager, String profileSourceLocation) throws IOException {
        try {
            // Any IOException other than FileNotFoundException propagates to the caller.
            return assetManager.openFd(profileSourceLocation).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null) {
                // AssetManager.openFd throws FileNotFoundException for assets stored compressed.
                // Only when the message says so is the callback's a invoked, before null is
                // returned.
                if (message.contains("compressed")) {
                    this.c.a();
                }
            }

            return null;
        }
    }

    public final void b(int resultCode, Serializable data) {
        // The result code and data are wrapped with this instance and run asynchronously on b, so
        // the callback may not have run yet when this method returns.
        ResultRunnable runnable = new ResultRunnable(this, resultCode, 2, data);

        this.b.execute(runnable);
    }
}
