// Stand-in printer: a network label printer for this machine, in plain Java. It takes the place
// of a printer of the network models the app lists (SR5900P/C/GS with the 24-byte status,
// SR-R7900P with the 78-byte status and a battery) and listens on 127.0.0.1 only. It is written
// from the device's side of the protocol the printer SDK speaks:
//  - mDNS: "_pdl-datastream._tcp.local." with the TXT keys product and usb_MDL (the model name);
//  - UDP: 32-byte "LW" requests, each answered with the request and the command's payload
//    (status, check engage, engage, release, device information, port status, reset);
//  - TCP: the job (framed commands 1B 7B n cmd args sum 7D, raster rows 1B 2E 00 00 00 01 nL nH
//    and packed dots, 0C after each page), each printed page saved as a PNG; feed and cut
//    recorded.
// Started from tests, or on its own (see main and the README).
package stubs;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class StandInPrinter implements Closeable {

    public static final String SERVICE_TYPE = "_pdl-datastream._tcp.local.";
    /** The printer name it reports (mDNS service name and device information). */
    public static final String NAME = "Stand-in printer";
    /**
     * The ER value shown when the tape runs out: a printer error the app has messages for,
     * chosen for the stand-in.
     */
    public static final int ERROR_TAPE_EMPTY = 6;

    /** ST values: idle, feeding, printing. */
    private static final int IDLE = 0;
    private static final int FEEDING = 1;
    private static final int PRINTING = 2;

    private final String model;
    private final int tapeWidthCode;
    private final int statusLength;
    private final File folder;
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private final JmDNS mdns;

    private int state = IDLE;
    /** Set by the print end, feed or cut: the busy state is reported once more, then idle. */
    private boolean finishing;
    private int error;
    private int battery;
    /** Dot lines of tape left, -1 for no end. */
    private int tapeLeft = -1;
    private int printedPages;
    private int jobId;
    /** Client ID (bytes 8-15 of a request) of the host that engaged the printer. */
    private byte[] holder;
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
     * @param port UDP and TCP port (the SDK uses 9100)
     * @param folder where the printed pages go
     */
    public StandInPrinter(String model, int tapeWidthMm, int port, File folder) throws IOException {
        this.model = model;
        this.tapeWidthCode = tapeWidthCode(tapeWidthMm);
        this.statusLength = model.endsWith("SR-R7900P") ? 78 : 24;
        this.folder = folder;
        folder.mkdirs();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        udp = new DatagramSocket(port, loopback);
        tcp = new ServerSocket(port, 1, loopback);
        start("udp", this::answerRequests);
        start("tcp", this::takeJobs);
        mdns = JmDNS.create(loopback, "stand-in-printer");
        Map<String, String> txt = new HashMap<String, String>();
        txt.put("product", model);
        txt.put("usb_MDL", model);
        mdns.registerService(ServiceInfo.create(SERVICE_TYPE, NAME, port, 0, 0, txt));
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

    @Override
    public void close() throws IOException {
        udp.close();
        tcp.close();
        // Says goodbye to the network for its service.
        mdns.close();
    }

    private interface Loop {
        void run() throws IOException;
    }

    /** Runs a loop until its socket is closed. */
    private static void start(String name, Loop loop) {
        Thread thread = new Thread(() -> {
            try {
                loop.run();
            } catch (IOException closed) {
            }
        }, "stand-in printer " + name);
        thread.setDaemon(true);
        thread.start();
    }

    // ---- UDP: status and access ----

    private void answerRequests() throws IOException {
        byte[] request = new byte[32];
        while (true) {
            DatagramPacket packet = new DatagramPacket(request, request.length);
            udp.receive(packet);
            if (packet.getLength() < 32 || request[0] != 'L' || request[1] != 'W') {
                continue;
            }
            int command = (request[2] & 0xff) << 8 | (request[3] & 0xff);
            byte[] client = Arrays.copyOfRange(request, 8, 16);
            byte[] payload;
            switch (command) {
                case 1: payload = status(); break;
                case 2: payload = new byte[] {2, (byte) (engage(client, false) ? 0 : 1), 0}; break;
                case 3: payload = new byte[] {3, (byte) (release(client) ? 0 : 1), 0}; break;
                case 4: payload = new byte[] {4, (byte) (engage(client, true) ? 0 : 1), 0}; break;
                case 5: payload = deviceInformation(); break;
                case 256: payload = new byte[] {0x10}; break;
                case 257: reset(); payload = new byte[0]; break;
                default: continue;
            }
            byte[] reply = Arrays.copyOf(request, 32 + payload.length);
            System.arraycopy(payload, 0, reply, 32, payload.length);
            udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
        }
    }

    /**
     * The status in the model's layout: [1] ST, [2] ER, [3] TW, [12-13] PP (pages printed in the
     * job, big-endian), [14] ER2, [19] JI; the 78-byte layout adds [29] WA (battery) and [30-31]
     * PPN. Once a job or feed has finished, its busy state is reported this once more.
     */
    private synchronized byte[] status() {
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

    /** Engage (or only check): granted while nobody or the same client holds the printer. */
    private synchronized boolean engage(byte[] client, boolean take) {
        if (holder != null && !Arrays.equals(holder, client)) {
            return false;
        }
        if (take) {
            holder = client;
        }
        return true;
    }

    private synchronized boolean release(byte[] client) {
        if (holder != null && !Arrays.equals(holder, client)) {
            return false;
        }
        holder = null;
        return true;
    }

    /** Model name and printer name, 32 bytes each. */
    private byte[] deviceInformation() {
        byte[] information = new byte[64];
        byte[] modelName = model.getBytes(StandardCharsets.US_ASCII);
        byte[] printerName = NAME.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(modelName, 0, information, 0, Math.min(32, modelName.length));
        System.arraycopy(printerName, 0, information, 32, Math.min(32, printerName.length));
        return information;
    }

    /** Stops what it does: a job whose data already came in is dropped with the rest of its connection. */
    private synchronized void reset() {
        dropConnection = received;
        rows.clear();
        state = IDLE;
        finishing = false;
    }

    // ---- TCP: the job ----

    /** One data connection at a time, each read until the host closes it. */
    private void takeJobs() throws IOException {
        while (true) {
            Socket socket = tcp.accept();
            synchronized (this) {
                received = false;
                dropConnection = false;
                rows.clear();
                data.reset();
            }
            InputStream recorded = new FilterInputStream(socket.getInputStream()) {
                @Override
                public int read(byte[] buffer, int offset, int length) throws IOException {
                    int n = super.read(buffer, offset, length);
                    if (n > 0) {
                        record(buffer, offset, n);
                    }
                    return n;
                }
            };
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(recorded))) {
                while (true) {
                    read(in);
                }
            } catch (IOException endOfConnection) {
            }
        }
    }

    private synchronized void record(byte[] buffer, int offset, int length) {
        data.write(buffer, offset, length);
    }

    private void read(DataInputStream in) throws IOException {
        int code = in.readUnsignedByte();
        if (code == 0x0C) {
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
    private synchronized void command(byte[] body) {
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

    /**
     * Arguments: model, tape width in mm, port, and optionally the folder for the pages
     * (default "printed"). Then reads lines from standard input: "error N" shows ER N (0 clears),
     * "battery N" sets the battery level, "tape N" the dot lines of tape left, "quit" stops.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: StandInPrinter MODEL TAPE_WIDTH_MM PORT [FOLDER]");
            System.exit(2);
        }
        File folder = new File(args.length > 3 ? args[3] : "printed");
        StandInPrinter printer = new StandInPrinter(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]), folder);
        System.out.println("Stand-in printer " + args[0] + " with " + args[1] + " mm tape on 127.0.0.1:" + args[2]
                + ", pages to " + folder.getAbsolutePath());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit")) {
                printer.close();
                return;
            } else if (words.length == 2 && words[0].equals("error")) {
                printer.showError(Integer.parseInt(words[1]));
            } else if (words.length == 2 && words[0].equals("battery")) {
                printer.setBattery(Integer.parseInt(words[1]));
            } else if (words.length == 2 && words[0].equals("tape")) {
                printer.setTapeLeft(Integer.parseInt(words[1]));
            }
        }
        // Without input it runs until stopped.
        Thread.currentThread().join();
    }
}
