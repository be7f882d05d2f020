// Stand-in printer device: the state of a label printer and its side of the protocol the printer
// SDK speaks, without a transport, in plain Java. StandInPrinter carries it over the network and
// StandInBluetoothPrinter over a Bluetooth serial link. It answers from its own state (model, tape
// width, idle or printing, an error, the battery level):
//  - the status in the model's layout (24 bytes for SR5900P/C/GS, 78 bytes for the others);
//  - the job (framed commands 1B 7B n cmd args sum 7D, raster rows 1B 2E 00 00 00 01 nL nH and
//    packed dots, 0C after each page), each printed page saved as a PNG; feed and cut recorded.
package stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class StandInDevice {

    /**
     * The ER value shown when the tape runs out: a printer error the app has messages for,
     * chosen for the stand-in.
     */
    public static final int ERROR_TAPE_EMPTY = 6;

    /** ST values: idle, feeding, printing. */
    private static final int IDLE = 0;
    private static final int FEEDING = 1;
    private static final int PRINTING = 2;

    protected final String model;
    private final int tapeWidthCode;
    private final int statusLength;
    private final File folder;

    private int state = IDLE;
    /** Set by the print end, feed or cut: the busy state is reported once more, then idle. */
    private boolean finishing;
    private int error;
    private int battery;
    /** Dot lines of tape left, -1 for no end. */
    private int tapeLeft = -1;
    private int printedPages;
    private int jobId;
    /** Whether the open data connection has sent anything, and whether a reset dropped the rest. */
    private boolean received;
    private boolean dropConnection;
    private final List<byte[]> rows = new ArrayList<byte[]>();
    private int rowDots;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private final List<File> pages = new ArrayList<File>();
    private final List<String> tapeOperations = new ArrayList<String>();

    /**
     * @param model full model name, e.g. "TEPRA PRO SR5900P"
     * @param tapeWidthMm width of the tape in the printer (4, 6, 9, 12, 18, 24, 36, 50; 0 none)
     * @param folder where the printed pages go
     */
    public StandInDevice(String model, int tapeWidthMm, File folder) {
        this.model = model;
        this.tapeWidthCode = tapeWidthCode(tapeWidthMm);
        this.statusLength = model.contains("SR5900") ? 24 : 78;
        this.folder = folder;
        folder.mkdirs();
    }

    /** TW codes of the status. */
    private static int tapeWidthCode(int mm) {
        switch (mm) {
            case 0: return 0x00;
            case 4: return 0x0B;
            case 6: return 0x01;
            case 9: return 0x02;
            case 12: return 0x03;
            case 18: return 0x04;
            case 24: return 0x05;
            case 36: return 0x06;
            case 50: return 0x07;
            default: throw new IllegalArgumentException("no tape of " + mm + " mm");
        }
    }

    /** Shows an error (the ER byte) until told 0. */
    public synchronized void showError(int error) {
        this.error = error;
    }

    /** Battery warning level (0 fine, 1 low, 2 too low), reported by models with the 78-byte status. */
    public synchronized void setBattery(int level) {
        battery = level;
    }

    /** Dot lines of tape left in the cassette (-1 for no end); the next row past it shows ERROR_TAPE_EMPTY. */
    public synchronized void setTapeLeft(int lines) {
        tapeLeft = lines;
    }

    /** The PNG files of the pages printed so far, in order. */
    public synchronized List<File> getPages() {
        return new ArrayList<File>(pages);
    }

    /** The bytes the last data connection sent. */
    public synchronized byte[] getData() {
        return data.toByteArray();
    }

    /** "feed" and "cut", in the order they came in. */
    public synchronized List<String> getTapeOperations() {
        return new ArrayList<String>(tapeOperations);
    }

    protected interface Loop {
        void run() throws IOException;
    }

    /** Runs a loop until its socket or stream is closed. */
    protected static void start(String name, Loop loop) {
        Thread thread = new Thread(() -> {
            try {
                loop.run();
            } catch (IOException closed) {
            }
        }, "stand-in printer " + name);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The status in the model's layout: [1] ST, [2] ER, [3] TW, [12-13] PP (pages printed in the
     * job, big-endian), [14] ER2, [19] JI; the 78-byte layout adds [29] WA (battery) and [30-31]
     * PPN. Once a job or feed has finished, its busy state is reported this once more.
     */
    protected synchronized byte[] status() {
        byte[] status = new byte[statusLength];
        status[1] = (byte) state;
        status[2] = (byte) error;
        status[3] = (byte) tapeWidthCode;
        status[12] = (byte) (printedPages >> 8);
        status[13] = (byte) printedPages;
        status[14] = (byte) error;
        status[19] = (byte) jobId;
        if (statusLength == 78) {
            status[29] = (byte) battery;
            status[30] = (byte) (printedPages >> 8);
            status[31] = (byte) printedPages;
        }
        if (finishing) {
            finishing = false;
            state = IDLE;
        }
        return status;
    }

    /** Stops what it does: a job whose data already came in is dropped with the rest of its connection. */
    protected synchronized void reset() {
        dropConnection = received;
        rows.clear();
        state = IDLE;
        finishing = false;
    }

    /** A new data connection: nothing received yet, the last one's data forgotten. */
    protected synchronized void connected() {
        received = false;
        dropConnection = false;
        rows.clear();
        data.reset();
    }

    protected synchronized void record(byte[] buffer, int offset, int length) {
        data.write(buffer, offset, length);
    }

    /** One piece of the job: its first byte is code. A page takes a while to print, as on a printer. */
    protected void read(int code, DataInputStream in) throws IOException {
        if (code == 0x0C) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            formFeed();
        } else if (code == 0x1B) {
            int kind = in.readUnsignedByte();
            if (kind == 0x7B) {
                byte[] body = new byte[in.readUnsignedByte()];
                in.readFully(body);
                command(body);
            } else if (kind == 0x2E) {
                byte[] head = new byte[6];
                in.readFully(head);
                int dots = (head[4] & 0xff) | (head[5] & 0xff) << 8;
                byte[] row = new byte[(dots + 7) / 8];
                in.readFully(row);
                row(dots, row);
            }
        }
    }

    /** body: cmd, args, sum (low byte of cmd + args), 7D. */
    protected synchronized void command(byte[] body) {
        int sum = 0;
        for (int i = 0; i < body.length - 2; i++) {
            sum += body[i] & 0xff;
        }
        if (body.length < 3 || (byte) sum != body[body.length - 2] || body[body.length - 1] != 0x7D) {
            System.err.println("stand-in printer: bad command " + Arrays.toString(body));
            return;
        }
        received = true;
        if (dropConnection) {
            return;
        }
        switch (body[0]) {
            case 0x4A: // job environment
                printedPages = 0;
                jobId++;
                break;
            case 0x4C: // page environment
                rows.clear();
                break;
            case 0x40: // print end
                state = PRINTING;
                finishing = true;
                break;
            case 0x2B: // feed (0) or feed and cut (1)
                if (error == 0) {
                    tapeOperations.add(body[1] == 0 ? "feed" : "cut");
                    state = FEEDING;
                    finishing = true;
                }
                break;
            default:
        }
    }

    private synchronized void row(int dots, byte[] row) {
        received = true;
        if (dropConnection || error != 0) {
            return;
        }
        if (tapeLeft == 0) {
            error = ERROR_TAPE_EMPTY;
            rows.clear();
            return;
        }
        if (tapeLeft > 0) {
            tapeLeft--;
        }
        rows.add(row);
        rowDots = Math.max(rowDots, dots);
        state = PRINTING;
    }

    /**
     * Prints the page: one PNG, as long as the rows and as high as the dots, the first dot of a
     * row at the bottom edge.
     */
    private synchronized void formFeed() throws IOException {
        received = true;
        if (dropConnection || error != 0 || rows.isEmpty()) {
            return;
        }
        BufferedImage image = new BufferedImage(rows.size(), rowDots, BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < rows.size(); x++) {
            byte[] row = rows.get(x);
            for (int dot = 0; dot < rowDots; dot++) {
                boolean black = dot / 8 < row.length && (row[dot / 8] & (0x80 >> (dot % 8))) != 0;
                image.setRGB(x, rowDots - 1 - dot, black ? 0xff000000 : 0xffffffff);
            }
        }
        File page = new File(folder, String.format("page-%03d.png", pages.size() + 1));
        ImageIO.write(image, "png", page);
        pages.add(page);
        printedPages++;
        rows.clear();
        rowDots = 0;
    }
}
