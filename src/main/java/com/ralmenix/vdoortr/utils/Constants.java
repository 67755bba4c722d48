/*
 * Collects shared string constants: key names for stored login, session and SIP settings, string
 * error codes, and the call server endpoint.
 */
package com.ralmenix.vdoortr.utils;

public class Constants {

    // 名称
    public static final String KEY_ACCOUNT="key_account";
    public static final String KEY_PASSWORD="key_password";
    public static final String KEY_SERVER_URL="key_server_url";
    public static final String KEY_CONFIG_VERSION="key_config_version";


    public static final String KEY_SESSION_ID="key_session_id";

    // SIP相关字段
    public static final String KEY_SIP_ACCOUNT="key_sip_account";
    /**
     * Together with KEY_SIP_ACCOUNT above, these keys line up one-to-one with SipConfiguration's
     * fields, including cif rate, video size, terminal name and dedicated number.
     */
    public static final String KEY_SIP_PASSWORD="key_sip_password";
    public static final String KEY_SIP_DOMAIN="key_sip_domain";
    public static final String KEY_SIP_PROXY="key_sip_proxy";
    public static final String KEY_SIP_PROXY_PORT="key_sip_proxy_port";
    public static final String KEY_SIP_BACKUP_PORT="key_sip_backup_port";
    public static final String KEY_CIF_RATE="key_cif_rate";
    public static final String KEY_VIDEO_SIZE="key_video_size";
    public static final String KEY_TERMINAL_NAME = "key_terminal_name";
    public static final String KEY_DEDICATED_NUMBER = "key_dedicated_number";
    // 错误信息
    public static final String CODE_XML_ERROR="8800";   // XML解析失败
    /**
     * The error codes are strings, not numbers, so they must be compared with equals.
     */
    public static final String CODE_DB_ERROR = "8801";  // 数据库错误
    public static final String CODE_SERVER_ERROR = "8804";    // 服务端错误

    public static final String URL_CALL_SERVER = "https://callserver.example:8443/vdcs/terminalHandle";
}
