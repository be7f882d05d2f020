/*
 * Bluetooth LE variant that reads status by pulling chunks from the device connection until a
 * 36-byte frame starting with 0x40 appears. The frame loses its 13-byte prefix and the rest goes
 * to a 22-byte status layout. The print-state flags pick the receive timeout. getPrinterStatus
 * wraps the read and logs when the Bluetooth device reports itself disabled.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.TepraPrintUtil;
import jp.co.lorletia.tepraprint.sdk.core.command.PrintCoreTapeWidth;

public class AccessManagerBLE extends AccessManagerBluetooth2 {
    private final String TAG = getClass().getSimpleName();

    private static final int ACCESS_MANAGER_AFTER_PRINT_TIMEOUT_BLE = 30000;
    private static final int ACCESS_MANAGER_READ_TIMEOUT_BLE = 300000;
    /**
     * Bytes skipped at the start of each 36-byte frame; the remaining 23 bytes go to the parser.
     */
    private static final int PREFIX_LENGTH = 13;

    public AccessManagerBLE(DeviceConnection c) {
        super(c);
    }

    @Override
    public Map<String, Integer> getPrinterStatus() {
        Map<String, Integer> status = getPrinterStatusSub();
        // && binds tighter than ||, so this reads as null, or empty while not printing. The
        // sub-read never returns an empty map, so in practice only the null case enters.
        if (status == null || status.isEmpty() && !_isPrint) {
            if (deviceConnection instanceof DeviceConnectionBLE) {
                DeviceConnectionBLE dcBLE = (DeviceConnectionBLE) deviceConnection;
                if (!dcBLE.isDeviceEnabled()) {
                    TepraPrintLogger.d(TAG, "Bluetooth is disabled or the device is not paired.");
                    // Bluetoothが無効になっている場合にはステータスを取得できないため、nullを返す。
                    return null;
                }
            }
        }
        return status;
    }

    /**
     * Blocks until a full frame is found or the connection returns no data, which makes the whole
     * read return null and drops any bytes gathered so far.
     */
    private Map<String, Integer> getPrinterStatusSub() {
        Map<String, Integer> status = new HashMap<>();

        byte[] buff = new byte[1024];
        boolean hit = false;
        byte[] allData = new byte[0];

        do {
            // Zero is used whenever no print is running; during a print the after-print flag
            // chooses the 30-second or the 300-second wait.
            int timeout = 0;
            if(_isPrint){
                if(_isAfterPrint){
                    //印刷後ステータス取得時
                    timeout = ACCESS_MANAGER_AFTER_PRINT_TIMEOUT_BLE;//30秒
                }else{
                    //印刷途中ステータス取得時
                    timeout = ACCESS_MANAGER_READ_TIMEOUT_BLE;//300秒
                }
            }

            byte[] data = deviceConnection.receiveAll(timeout);
            if (data == null || data.length == 0) {
                return null;
            }else{
                //保持データと結合
                ByteBuffer byteBuf = ByteBuffer.allocate(allData.length + data.length);
                byteBuf.put(allData);
                byteBuf.put(data);
                // Chunks are appended so that a frame split across several receives is still
                // found.
                allData = byteBuf.array();
            }
            //データ部を取り出す（36バイト固定長の応答）
            if (allData.length == 36 && allData[0] == 0x40) {
                buff = Arrays.copyOfRange(allData, 0, allData.length);
                hit = true;
                break;
            }else{
                // Scans backwards for the last 0x40 that still has 36 bytes from itself onward:
                // with 50 bytes and 0x40 at index 10, bytes 10 to 45 are taken. A 0x40 too near
                // the end is passed over.
                for(int i = allData.length - 1; i >= 0; i--) {
                    if(allData[i] == 0x40 && allData.length - i >= 36){ //データ有り
                        buff = Arrays.copyOfRange(allData, i, i + 36);
                        hit = true;
                        break;
                    }
                }
            }
        } while (!hit);

        TepraPrintLogger.d(TAG,
                "receive data(" + buff.length + "):" + new String(buff) + "[ " + TepraPrintUtil.toHexString(buff) + " ]");

        byte[] statusBuff = Arrays.copyOfRange(buff, PREFIX_LENGTH, buff.length);

        status = parseStatusFromLwStatus(statusBuff); //parse
        // updateStatusBuffer receives both the parsed map and the whole 36-byte frame.
        updateStatusBuffer(status, buff);

        TepraPrintLogger.d(TAG, "PrinterStatus:" + status.toString());

        return status;
    }

    @Override
    Map<String, Integer> parseStatusFromLwStatus(byte[] lwStatus) {
        Map<String, Integer> status  = new HashMap<>();
        status.put("ST", 0);
        status.put("ER", 0);
        status.put("ER2", 0);
        status.put("PP", 0);

        if(statusLength == 22) {

            //ステータス加工パターン
            status.put("ST", 0xff & lwStatus[1]);
            status.put("ER", 0xff & lwStatus[2]);
            // ER and ER2 both come from byte 2 in this layout.
            status.put("ER2", 0xff & lwStatus[2]);

            status.put("EI2", 0xff & lwStatus[4]);
            status.put("EJ2", 0xff & lwStatus[5]);

            status.put("TW", 0xff & lwStatus[6]);
            status.put("TR", 0xff & lwStatus[7]);

            status.put("TS", 0xff & lwStatus[8]);
            status.put("T8S", 0xff & lwStatus[9]);
            status.put("T8O", 0xff & lwStatus[10]);
            status.put("T8T", 0xff & lwStatus[11]);

            int printPage = (0xff & (lwStatus[12])) * 256 + (0xff & lwStatus[13]);
            status.put("PP", printPage);

            // Big-endian four-byte count, so a first byte of 0x80 or more wraps to a negative int.
            int receiveBuffer = (0xff & (lwStatus[14])) * 16777216 + (0xff & (lwStatus[15])) * 65536 + (0xff & (lwStatus[16])) * 256 + (0xff & (lwStatus[17]));
            status.put("RB", receiveBuffer);//byte / big endian

            status.put("WA", 0xff & lwStatus[18]);

            status.put("VER", 0xff & lwStatus[19]);

            int reserved = (0xff & (lwStatus[20])) * 256 + (0xff & lwStatus[21]);
            status.put("RES", reserved);

            // Tape width comes from byte 6 here, not byte 3 as in the base parser.
            PrintCoreTapeWidth tapeWidth = _commandFilter.getTapeWidthFromLWStatusTWCode(0xff & lwStatus[6]);
            status.put("StatusKeyTapeWidth", tapeWidth.getIntValue());
        }
        return status;
    }
}
