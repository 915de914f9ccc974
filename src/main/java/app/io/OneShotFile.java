package app.io;

import java.io.File;

public final class OneShotFile extends FileHolder {
    /**
     * Set by the first takeFile call; after that takeFile always returns null.
     */
    public boolean consumed;

    // Hands out the file on the first call only.
    @Override
    public final File takeFile() {
        if (consumed) {
            return null;
        }

        consumed = true;

        return file;
    }

    public OneShotFile(File file) {
        super(file);
    }
}
