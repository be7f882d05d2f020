// Stand-in Bluetooth printer: a label printer of the classic Bluetooth models the app lists
// (SR-R2500P and the others with the 78-byte status and a battery kind), in plain Java, on serial
// links the caller carries (a test joins each to a Bluetooth socket). It is StandInDevice (status,
// job) with the device's side of what the printer SDK says over such a link:
//  - 1B 7B 05 49 00 00 49 7D asks for the status: answered with 13 header bytes (the request and
//    five zeros) and the status;
//  - 1B 7B 05 66 12 10 88 7D asks for the battery kind: answered with the record
//    "CF" 3B 07 00 3B 12 10 3B kind 3B sum (kind 0 alkaline, 1 nickel-metal hydride; sum the low
//    byte of 98 + kind + 3B);
//  - that record sent by the host (after 1B 7B 03 77 77 7D, update start) sets the battery kind
//    and is answered as kept;
//  - print data start and end (1B 7B 04 55 01/00 sum 7D) and the job, as StandInDevice reads it.
package stubs;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInBluetoothPrinter extends StandInDevice {

    private int batteryKind;
    /** The battery kinds the host set, in order. */
    private final List<Integer> batteryKindsSet = new ArrayList<Integer>();
    /** Where the open link's answers go. */
    private OutputStream link;

    /**
     * @param model model name, e.g. "SR-R2500P"
     * @param tapeWidthMm width of the tape in the printer
     * @param batteryKind the battery kind it holds (0 alkaline, 1 nickel-metal hydride)
     * @param folder where the printed pages go
     */
    public StandInBluetoothPrinter(String model, int tapeWidthMm, int batteryKind, File folder) {
        super(model, tapeWidthMm, folder);
        this.batteryKind = batteryKind;
    }

    public synchronized List<Integer> getBatteryKindsSet() {
        return new ArrayList<Integer>(batteryKindsSet);
    }

    /**
     * Serves one link on a thread of its own until the host closes its side: fromHost is what the
     * host writes, toHost what it reads.
     */
    public void connect(InputStream fromHost, OutputStream toHost) {
        start("bluetooth", () -> {
            synchronized (this) {
                link = toHost;
            }
            connected();
            DataInputStream in = new DataInputStream(fromHost);
            while (true) {
                read(in.readUnsignedByte(), in);
            }
        });
    }

    @Override
    protected void read(int code, DataInputStream in) throws IOException {
        if (code != 'C') {
            super.read(code, in);
            return;
        }
        byte[] record = new byte[12];
        record[0] = (byte) code;
        in.readFully(record, 1, 11);
        synchronized (this) {
            if (record[1] == 'F' && record[11] == (byte) (0x98 + record[9] + 0x3B)) {
                batteryKind = record[9];
                batteryKindsSet.add(batteryKind);
            }
            answer(batteryRecord());
        }
    }

    @Override
    protected synchronized void command(byte[] body) {
        super.command(body);
        byte[] request = {0x1B, 0x7B, (byte) body.length};
        if (body.length == 5 && body[0] == 0x49 && body[1] == 0) {
            byte[] header = Arrays.copyOf(request, 13);
            System.arraycopy(body, 0, header, 3, body.length);
            byte[] status = status();
            byte[] reply = Arrays.copyOf(header, 13 + status.length);
            System.arraycopy(status, 0, reply, 13, status.length);
            answer(reply);
        } else if (body.length == 5 && body[0] == 0x66 && body[1] == 0x12 && body[2] == 0x10) {
            answer(batteryRecord());
        }
    }

    private byte[] batteryRecord() {
        return new byte[] {'C', 'F', 0x3B, 0x07, 0x00, 0x3B, 0x12, 0x10, 0x3B, (byte) batteryKind, 0x3B,
                (byte) (0x98 + batteryKind + 0x3B)};
    }

    private void answer(byte[] reply) {
        try {
            link.write(reply);
            link.flush();
        } catch (IOException hostGone) {
            // The host closed the link before reading: nothing to answer.
        }
    }
}
