package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class GetDeviceCmdResponse {
    public String device_id;
    public List<Cmd> device_cmds;

    public class Cmd {
        public String cmd_id;//"T001V002C003S006"
        public String class_code;
        /**
         * Held as a String although the codes are numbers, so compare against "1" to "4" as text.
         */
        public String arg_type;// 1.有符号整型, 2.浮点型, 3.字符串, 4.二进制数据流'
        public int cmd_type;//命令方式, 1.只写, 2.只读, 3.可读可写, 4 只报告.
        public String arg_value;//array
        public String arg_value_restrict;//array
    }
}
