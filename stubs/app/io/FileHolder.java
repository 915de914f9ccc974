// Stand-in for an AndroidX/OkHttp file-holding internal (base of OneShotFile), called members only.
package app.io;

import java.io.File;

public abstract class FileHolder {
    public final File file;

    public FileHolder(File file) {
        this.file = file;
    }

    public abstract File takeFile();
}
