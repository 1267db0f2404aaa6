/*
 * Result of fetching a device's actively reported data, tagged with the getDeviceReportData
 * command. Values arrive as separate int, double, string and byte-string lists; the byte strings
 * stay as Base64 text and are decoded to byte arrays only when getByteDatas() is called.
 */
package com.velravik.video.sdk.platform.result.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:获取主动上报的数据结果 </p>
 */
public class GetDeviceReportDataResult extends PlatformResult{

    private List<Integer> intDataList;
    private List<Double> doubleDataList;
    private List<String> stringDataList;
    private List<String> byteStringDataList;
    public GetDeviceReportDataResult(int requestId){
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceReportData;
    }

    public GetDeviceReportDataResult(int requestId, List<Integer> intDataList,
                                     List<Double> doubleDataList,List<String> stringDataList,List<String> byteStringDataList){
        this(requestId);
        this.intDataList = intDataList;
        this.doubleDataList = doubleDataList;
        this.stringDataList = stringDataList;
        this.byteStringDataList  = byteStringDataList;
    }

    public List<Integer> getIntDatas(){
        return intDataList;
    }

    public List<Double> getDoubleDatas(){
        return doubleDataList;
    }

    public List<String> getStringDatas(){
        return stringDataList;
    }

    /**
     * Decodes each stored string with Base64.DEFAULT into a new list on every call, so repeated
     * calls decode again; returns null when no byte list was supplied and an empty list for an
     * empty one.
     */
    public ArrayList<byte[]> getByteDatas(){
        if(byteStringDataList != null) {
            ArrayList<byte[]> list = new ArrayList<byte[]>();
            for (String s : byteStringDataList) {
                byte[] data = Base64.decode(s, Base64.DEFAULT);
                list.add(data);
            }

            return list;
        }
        return null;
    }

}
