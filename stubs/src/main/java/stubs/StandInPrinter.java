// Stand-in printer: a network label printer for this machine, in plain Java. It takes the place
// of a printer of the network models the app lists (SR5900P/C/GS with the 24-byte status,
// SR-R7900P with the 78-byte status and a battery) and listens on 127.0.0.1 only. It is written
// from the device's side of the protocol the printer SDK speaks:
//  - mDNS: "_pdl-datastream._tcp.local." with the TXT keys product and usb_MDL (the model name);
//  - UDP: 32-byte "LW" requests, each answered with the request and the command's payload
//    (status, check engage, engage, release, device information, port status, reset);
//  - TCP: the job, each printed page saved as a PNG; feed and cut recorded.
// The printer itself (its state, status and job) is StandInDevice, shared with the Bluetooth
// stand-in.
// Started from tests, or on its own (see main and the README).
package stubs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class StandInPrinter extends StandInDevice implements Closeable {

    public static final String SERVICE_TYPE = "_pdl-datastream._tcp.local.";
    /** The printer name it reports (mDNS service name and device information). */
    public static final String NAME = "Stand-in printer";
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private final JmDNS mdns;

    /** Client ID (bytes 8-15 of a request) of the host that engaged the printer. */
    private byte[] holder;

    /**
     * @param model full model name, e.g. "TEPRA PRO SR5900P"
     * @param tapeWidthMm width of the tape in the printer (4, 6, 9, 12, 18, 24, 36, 50; 0 none)
     * @param port UDP and TCP port (the SDK uses 9100)
     * @param folder where the printed pages go
     */
    public StandInPrinter(String model, int tapeWidthMm, int port, File folder) throws IOException {
        super(model, tapeWidthMm, folder);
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

    @Override
    public void close() throws IOException {
        udp.close();
        tcp.close();
        // Says goodbye to the network for its service.
        mdns.close();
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

    // ---- TCP: the job ----

    /** One data connection at a time, each read until the host closes it. */
    private void takeJobs() throws IOException {
        while (true) {
            Socket socket = tcp.accept();
            connected();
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
                    read(in.readUnsignedByte(), in);
                }
            } catch (IOException endOfConnection) {
            }
        }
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
