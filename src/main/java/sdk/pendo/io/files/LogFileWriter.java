package sdk.pendo.io.files;

/** The file logger's writer; Settings bound its file. */
public final class LogFileWriter {
    private LogFileWriter() {
    }

    /** A log file's limits: its size and how many rolled files are kept. */
    public static final class Settings {
        public long maxFileSize = 1024 * 1024;
        public int maxFiles = 2;
    }
}
