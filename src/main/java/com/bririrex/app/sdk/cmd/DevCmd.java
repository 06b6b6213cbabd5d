/*
 * String constants naming the camera's HTTP commands. CmdSender.sendCmd appends one after the "?"
 * of the request URL, so each value must match the camera's own command name exactly. Changing a
 * value changes the request that is sent, not only a label.
 */
package com.bririrex.app.sdk.cmd;

/** The camera's commands, as they go on the wire (the query of the request, see CmdSender). */
public final class DevCmd {
    public static final String DEV_GET_DEVINFO = "query_devinfo";
    public static final String DEV_GET_STATE = "query_state";
    public static final String DEV_GET_PARAMS = "get_params";
    public static final String DEV_SET_PARAMS = "set_params";
    public static final String DEV_SET_AUTO_RECORD = "set_auto_record";
    public static final String DEV_FORMAT_STORAGE = "format_storage";
    public static final String DEV_UNBIND_ASSOCIATION = "unbind_association";
    public static final String DEV_PREPARE_STREAM = "prepare_stream";
    public static final String DEV_GET_STREAM_PARAM = "query_stream_param";
    public static final String DEV_SET_SUPER_DOWNLOAD = "set_super_download";
    public static final String DEV_GET_FILE_LIST = "query_file_list";
    public static final String DEV_PLAYBACK_LIVE = "playback_live";
    public static final String DEV_PLAYBACK_SEEK = "playback_seek";
    public static final String DEV_GET_BANMAUNBIND = "iov_unbind";
    public static final String DEV_GET_BANMASYNC = "iov_sync";

    /**
     * Private constructor: the class holds only constants and is never instantiated.
     */
    private DevCmd() {
    }
}
