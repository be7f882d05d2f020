/*
 * Base printer access layer that answers connect, disconnect, status, cancel and port queries with
 * fixed success or pass-through values, and decodes raw printer replies into keyed maps.
 * Subclasses are expected to override the query methods, while parseStatusFromLwStatus and
 * parseDeviceInformation turn byte arrays into maps. statusLength is shared state that picks the
 * byte layout the status parser reads. The tape-width code in byte 3 is resolved through the
 * CommandFilter held by each instance.
 */
package jp.co.lorletia.tepraprint.sdk.android.androidcore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintLogger;
import jp.co.lorletia.tepraprint.sdk.core.command.CommandFilter;
import jp.co.lorletia.tepraprint.sdk.core.command.PrintCoreTapeWidth;

public class AccessManager {

    private final String TAG = getClass().getSimpleName();
    /**
     * Turns the raw tape-width code from a status reply into a PrintCoreTapeWidth;
     * parseStatusFromLwStatus relies on it.
     */
    CommandFilter _commandFilter;
    /**
     * Selects the byte layout parseStatusFromLwStatus decodes; only 8, 12, 20, 24 and 78 have
     * layouts here, and any other value leaves just the zeroed default keys.
     */
    int statusLength;
    boolean processing;

    /**
     * Packed address whose lowest byte comes first in getIPAddress.
     */
    int ipaddress;
    DeviceConnection deviceConnection;
    
    /**
     * Each instance gets its own CommandFilter, so tape-width lookups are never shared between
     * managers.
     */
    public AccessManager(DeviceConnection c) {
        deviceConnection = c;
        _commandFilter = new CommandFilter();
    }
    
    /**
     * プリンターへの接続判定 子クラスで継承
     * @return DeviceAccessStatus
     */
    public DeviceAccessStatus requestAccess() {
        return DeviceAccessStatus.DeviceAccessStatusConnectionSuccess;
    }

    /**
     * プリンターからの切断判定 子クラスで継承
     * @return DeviceAccessStatus
     */
    public DeviceAccessStatus releaseAccess() {
        return DeviceAccessStatus.DeviceAccessStatusDisconnectionSuccess;
    }
    
    public DeviceAccessStatus requestAccessForStatus() {
        return DeviceAccessStatus.DeviceAccessStatusConnectionSuccess;
    }
    
    public DeviceAccessStatus releaseAccessForStatus() {
        return DeviceAccessStatus.DeviceAccessStatusDisconnectionSuccess;
    }

    /**
     * ?リクエスト判定 子クラスで継承
     * @return
     */
    public boolean setRequestStatus() {
        return true;
    }
    
    /**
     * ?リクエストリセット判定 子クラスで継承
     * @return
     */
    public boolean resetRequestStatus() {
        return true;
    }
    
    /**
     * プリンターステータスの受信 子クラスで継承
     * @return Map<String, Integer>
     */
    public Map<String, Integer> getPrinterStatus() {
        // Default reply reports zero for the three keys callers read most, so a base instance
        // always looks idle and error-free.
        Map<String, Integer> status = new HashMap<String, Integer>();
        status.put("ST", 0);
        status.put("ER", 0);
        status.put("PP", 0);
        return status;
    }
    
    /**
     * プリンター情報の受信 子クラスで継承
     * @return Map<String, String>
     */
    public Map<String, String> getDeviceInformation(){
        
        return null;
    }
    
    /**
     * 処理中のステータス受信 子クラスで継承
     * @return Map<String, Integer>
     * @param status Map<String, Integer>
     */
    public Map<String, Integer> getPrinterStatusProcessing(Map<String, Integer> status){
        
        // The passed status is ignored; the result comes from getPrinterStatus, so a subclass that
        // overrides only getPrinterStatus changes this method too.
        return getPrinterStatus();
    }
    
    /**
     * 印刷後のステータス受信 子クラスで継承
     * @return Map<String, Integer>
     */
    public Map<String, Integer> getPrinterStatusForAfterPrint(){
        
        // Delegates to getPrinterStatus, so after-print polling behaves like a normal status read
        // unless a subclass overrides it.
        return getPrinterStatus();
    }
    
    public void resetPrinter() {
    }
    
    /**
     * ポートステータスの取得 子クラスで継承
     * @return boolean
     */
    public boolean getPortStatus() {
        return true;
    }
    
    /**
     * キャンセルリクエスト受信 子クラスで継承
     * @return
     * @param isPrint boolean
     * @param status Map<String, Integer>
     */
    public boolean isCancelRequest(boolean isPrint, Map<String, Integer> status) {
        // By default a cancel is reported exactly when a print is in progress; the status map is
        // not consulted.
        return isPrint;
    }
    
    
    /**
     * Decodes a status reply into named integer fields, each byte masked with 0xff so values land
     * in 0..255 rather than going negative.
     */
    Map<String, Integer> parseStatusFromLwStatus(byte[] lwStatus){

        Map<String, Integer> status  = new HashMap<String, Integer>();
        // The tape width is resolved before the length check, so lwStatus must hold at least four
        // bytes even when statusLength matches no layout.
        PrintCoreTapeWidth tapeWidth = _commandFilter.getTapeWidthFromLWStatusTWCode(0xff & lwStatus[3]);

        // Defaults make ST, ER, PP and ER2 present in every result, whatever statusLength is.
        status.put("ST", 0);
        status.put("ER", 0);
        status.put("PP", 0);
        status.put("ER2", 0);

        if(statusLength == 8)
        {
            status.put("ST", 0xff & lwStatus[1]);
            status.put("ER", 0xff & lwStatus[2]);
            status.put("TW", 0xff & lwStatus[3]);
            status.put("TR", 0xff & lwStatus[4]);
            status.put("EI", 0xff & lwStatus[5]);
            status.put("StatusKeyTapeWidth", tapeWidth.getIntValue());
            // In the 8-byte layout ER2 is a copy of the ER byte; only the 20 and longer layouts
            // read a separate ER2 byte.
            status.put("ER2", 0xff & lwStatus[2]);

        }
        else if(statusLength == 12)
        {
            status.put("ST", 0xff & lwStatus[1]);
            status.put("ER", 0xff & lwStatus[2]);
            status.put("TW", 0xff & lwStatus[3]);
            status.put("TR", 0xff & lwStatus[4]);
            status.put("EI", 0xff & lwStatus[5]);
            status.put("TO", 0xff & lwStatus[8]);
            status.put("IR", 0xff & lwStatus[9]);
            status.put("RR", 0xff & lwStatus[10]);
            status.put("EJ", 0xff & lwStatus[11]);
            status.put("StatusKeyTapeWidth", tapeWidth.getIntValue());
            status.put("ER2", 0xff & lwStatus[2]);
        }
        else if(statusLength == 20)
        {
            // Page count is two bytes, high byte first: bytes 0x01 and 0x2C give 1*256+44 = 300.
            int printPage = (0xff & (lwStatus[12])) * 256 + (0xff & lwStatus[13]);

            status.put("ST", 0xff & lwStatus[1]);
            status.put("ER", 0xff & lwStatus[2]);
            status.put("TW", 0xff & lwStatus[3]);
            status.put("TR", 0xff & lwStatus[4]);
            status.put("EI", 0xff & lwStatus[5]);
            status.put("TO", 0xff & lwStatus[8]);
            status.put("IR", 0xff & lwStatus[9]);
            status.put("RR", 0xff & lwStatus[10]);
            status.put("EJ", 0xff & lwStatus[11]);

            status.put("PP", printPage);

            status.put("ER2", 0xff & lwStatus[14]);
            status.put("EI2", 0xff & lwStatus[15]);
            status.put("EJ2", 0xff & lwStatus[16]);

            status.put("StatusKeyTapeWidth", tapeWidth.getIntValue());

            status.put("TC", 0xff & lwStatus[17]);
            status.put("RC", 0xff & lwStatus[18]);
            status.put("JI", 0xff & lwStatus[19]);
            // Overwrites the StatusKeyTapeWidth entry put a few lines above with the same value.
            status.put("StatusKeyTapeWidth", tapeWidth.getIntValue());
        }
        else if(statusLength == 24)
        {
            int printPage = (0xff & (lwStatus[12])) * 256 + (0xff & lwStatus[13]);

            status.put("ST", 0xff & lwStatus[1]);
            status.put("ER", 0xff & lwStatus[2]);
            status.put("TW", 0xff & lwStatus[3]);
            status.put("TR", 0xff & lwStatus[4]);
            status.put("EI", 0xff & lwStatus[5]);
            status.put("TO", 0xff & lwStatus[8]);
            status.put("IR", 0xff & lwStatus[9]);
            status.put("RR", 0xff & lwStatus[10]);
            status.put("EJ", 0xff & lwStatus[11]);

            status.put("PP", printPage);

            status.put("ER2", 0xff & lwStatus[14]);
            status.put("EI2", 0xff & lwStatus[15]);
            status.put("EJ2", 0xff & lwStatus[16]);

            status.put("TC", 0xff & lwStatus[17]);
            status.put("RC", 0xff & lwStatus[18]);
            status.put("JI", 0xff & lwStatus[19]);
            
            status.put("TS", 0xff & lwStatus[20]);
            status.put("T8S", 0xff & lwStatus[21]);
            status.put("T8O", 0xff & lwStatus[22]);
            status.put("T8T", 0xff & lwStatus[23]);
            status.put("StatusKeyTapeWidth", tapeWidth.getIntValue());
        }
        else if(statusLength == 78)
        {
            int printPage = (0xff & (lwStatus[12])) * 256 + (0xff & lwStatus[13]);

            status.put("ST", 0xff & lwStatus[1]);
            status.put("ER", 0xff & lwStatus[2]);
            status.put("TW", 0xff & lwStatus[3]);
            status.put("TR", 0xff & lwStatus[4]);
            status.put("EI", 0xff & lwStatus[5]);
            status.put("TO", 0xff & lwStatus[8]);
            status.put("IR", 0xff & lwStatus[9]);
            status.put("RR", 0xff & lwStatus[10]);
            status.put("EJ", 0xff & lwStatus[11]);

            status.put("PP", printPage);

            status.put("ER2", 0xff & lwStatus[14]);
            status.put("EI2", 0xff & lwStatus[15]);
            status.put("EJ2", 0xff & lwStatus[16]);

            status.put("TC", 0xff & lwStatus[17]);
            status.put("RC", 0xff & lwStatus[18]);
            status.put("JI", 0xff & lwStatus[19]);
            
            status.put("TS", 0xff & lwStatus[20]);
            status.put("T8S", 0xff & lwStatus[21]);
            status.put("T8O", 0xff & lwStatus[22]);
            status.put("T8T", 0xff & lwStatus[23]);
            status.put("T8B", 0xff & lwStatus[24]);
            // Four-byte big-endian values are summed in int arithmetic, so a first byte of 0x80 or
            // more wraps to a negative number.
            status.put("RB", (0xff & (lwStatus[25])) * 16777216 + (0xff & (lwStatus[26])) * 65536 + (0xff & (lwStatus[27])) * 256 + (0xff & (lwStatus[28])));//byte / big endian
            status.put("WA", 0xff & lwStatus[29]);
            status.put("PPN", (0xff & (lwStatus[30])) * 256 + (0xff & lwStatus[31]));
            status.put("TWS", 0xff & lwStatus[32]);
            status.put("BR", 0xff & lwStatus[33]);
            status.put("BTLM", (0xff & (lwStatus[34])) * 16777216 + (0xff & (lwStatus[35])) * 65536 + (0xff & (lwStatus[36])) * 256 + (0xff & (lwStatus[37])));//byte / big endian
            status.put("BTLI", (0xff & (lwStatus[38])) * 16777216 + (0xff & (lwStatus[39])) * 65536 + (0xff & (lwStatus[40])) * 256 + (0xff & (lwStatus[41])));//byte / big endian
            status.put("BTUL", (0xff & (lwStatus[42])) * 16777216 + (0xff & (lwStatus[43])) * 65536 + (0xff & (lwStatus[44])) * 256 + (0xff & (lwStatus[45])));//byte / big endian
            status.put("BLT", (0xff & (lwStatus[46])) * 256 + (0xff & (lwStatus[47])));//byte / big endian
            status.put("BLC", (0xff & (lwStatus[48])) * 256 + (0xff & (lwStatus[49])));//byte / big endian
            status.put("BTR", (0xff & (lwStatus[50])) * 16777216 + (0xff & (lwStatus[51])) * 65536 + (0xff & (lwStatus[52])) * 256 + (0xff & (lwStatus[53])));//byte / big endian
            status.put("BRR", (0xff & (lwStatus[54])) * 16777216 + (0xff & (lwStatus[55])) * 65536 + (0xff & (lwStatus[56])) * 256 + (0xff & (lwStatus[57])));//byte / big endian
            status.put("BTW", 0xff & (lwStatus[58]));
            status.put("BTK", (0xff & (lwStatus[59])) * 256 + (0xff & (lwStatus[60])));
            status.put("BPS", 0xff & lwStatus[61]);
            status.put("BO", 0xff & lwStatus[62]);
            status.put("BPD", 0xff & lwStatus[63]);
            status.put("BHD", 0xff & lwStatus[64]);
            status.put("RES3", 0xff & lwStatus[65]);
            // Copies bytes 66 to 77 into keys BSN_1 through BSN_12, one key per byte.
            for(int cnt = 0; cnt < 12; ++cnt)
            {
                status.put("BSN_" + String.valueOf(cnt + 1), 0xff & lwStatus[66 + cnt]);
            }
            status.put("StatusKeyTapeWidth", tapeWidth.getIntValue());
        }

        return status;
    }
    
    //ステータス受信(機種名とユーザーネーム)
    Map<String, String> parseDeviceInformation(byte[] response) {
        // Reply carries two fixed 32-byte fields, model name first and printer name second.
        int packetSize = 32;
        // MODEL NAME
        byte[] modelName = Arrays.copyOfRange(response, 0, packetSize);
        // PRINTER NAME
        byte[] deviceName = Arrays.copyOfRange(response, packetSize, packetSize*2);
        TepraPrintLogger.d(TAG, "GET_LW_INFO: modelName=" + new String(modelName).trim() + ", printerName=" + new String(deviceName).trim());
        Map<String, String> deviceInfo = new HashMap<String, String>();
        // The bytes are decoded with the platform default charset; trim strips the zero padding
        // along with spaces.
        deviceInfo.put("usbmdl", new String(modelName).trim());
        deviceInfo.put("name", new String(deviceName).trim());
        return deviceInfo;
    }
    
    public byte[] getIPAddress() {
        // Splits the int lowest byte first: ipaddress 0x04030201 gives {1, 2, 3, 4}.
        byte[] byteaddr = {(byte) (ipaddress&0xff), (byte)(ipaddress>>8&0xff), (byte)(ipaddress>>16&0xff), (byte)(ipaddress>>24&0xff)};
        return byteaddr;
    }

    public int getBatteryType() {
        // -1 is the base class answer; setBatteryType below does nothing.
        return -1;
    }

    public void setBatteryType(int type) {
    }
}
