/*
 * Holds a device's reported data; each Data entry pairs a cmd_id with value lists split by type:
 * double, int, string and byte.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class GetDeviceReportDataResponse {
    public String device_id;
    public List<Data> device_data;

    public class Data {
        public String cmd_id;

        public List<Double> data_double;
        public List<Integer> data_int32;//int
        public List<String> data_string;//string
        public List<String> data_byte;//byte
    }
}
