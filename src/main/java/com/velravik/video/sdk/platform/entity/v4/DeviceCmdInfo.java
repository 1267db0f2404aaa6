/*
 * Describes the control commands that one device supports, as a device id plus a list of DeviceCmd
 * entries. Each DeviceCmd names a command, the product types it applies to and an argument type.
 * It can also carry an integer, double or enum value range, and a list of CmdRestrict entries,
 * each pairing a restricted argument index and value with a list of supported argument values. All
 * nested classes are inner, non-static classes, so a DeviceCmd can only be created from an
 * enclosing DeviceCmdInfo, and a range or restriction only from an enclosing DeviceCmd.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.DeviceCmdArgType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;

import java.io.Serializable;
import java.util.List;

public class DeviceCmdInfo implements Serializable {

    private static final long serialVersionUID = 5323484298167595129L;

    /**
     * 设备 Id
     */
    private String deviceId;

    /**
     * 设备支持的操作列表
     */
    private List<DeviceCmd> deviceCmdList;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<DeviceCmd> getDeviceCmdList() {
        return deviceCmdList;
    }

    public void setDeviceCmdList(List<DeviceCmd> deviceCmdList) {
        this.deviceCmdList = deviceCmdList;
    }

    @Override
    public String toString() {
        return "DeviceCmdInfo [deviceId=" + deviceId + ", deviceCmdList=" + deviceCmdList + "]";
    }

    /**
     * 实体类 - 系统控制命令对象
     */
    public class DeviceCmd implements Serializable {

        /**
         * Because DeviceCmd is an inner class, every instance holds a hidden reference to its
         * DeviceCmdInfo, and Java serialization writes that enclosing object along with it. The
         * same holds for the range and restriction classes nested inside.
         */
        private static final long serialVersionUID = 2066941839770126653L;
        /**
         * 产品类型
         */
        protected List<ProductType> prodectType;
        /**
         * 支持操作指令
         */
        protected SupportControlCmd supportCmd;
        /**
         * 设备控制命令的参数类型定义
         */
        protected DeviceCmdArgType deviceCmdArgType;
        /**
         * 所属Integer参数范围
         */
        protected IntRange integerRange;
        /**
         * 所属Double参数范围
         */
        protected DoubleRange doubleRange;
        /**
         * 所属Enum参数范围
         */
        protected EnumRange enumRange;

        /**
         * Restriction entries for this command's arguments. Each CmdRestrict also carries a
         * supportCmd field of its own.
         */
        protected List<CmdRestrict> cmdRestrict;

        /**
         * 实体类 - 所属Enum参数范围
         */
        public class EnumRange implements Serializable {

            private static final long serialVersionUID = 6337931584866028154L;

            /**
             * The allowed values are held as boxed integers in a plain List, so order and
             * duplicates are kept exactly as given.
             */
            private List<Integer> enumRangeValue;

            public List<Integer> getEnumRangeValue() {
                return enumRangeValue;
            }

            public void setEnumRangeValue(List<Integer> enumRangeValue) {
                this.enumRangeValue = enumRangeValue;
            }

            @Override
            public String toString() {
                return "EnumRange [enumRangeValue=" + enumRangeValue + "]";
            }

        }

        /**
         * 实体类 - 所属Double参数范围
         */
        public class DoubleRange implements Serializable {

            private static final long serialVersionUID = -3384217796853342278L;

            /**
             * All three values start at 0.0 until set, and the setters store whatever they are
             * given.
             */
            private double minVal;
            private double maxVal;
            private double stepLength;

            public double getMinVal() {
                return minVal;
            }

            public void setMinVal(double minVal) {
                this.minVal = minVal;
            }

            public double getMaxVal() {
                return maxVal;
            }

            public void setMaxVal(double maxVal) {
                this.maxVal = maxVal;
            }

            public double getStepLength() {
                return stepLength;
            }

            public void setStepLength(double stepLength) {
                this.stepLength = stepLength;
            }

            @Override
            public String toString() {
                return "DoubleRange [minVal=" + minVal + ", maxVal=" + maxVal + ", stepLength=" + stepLength + "]";
            }

        }

        /**
         * 实体类 - 所属Integer参数范围
         */
        public class IntRange implements Serializable {

            private static final long serialVersionUID = -8108715534710538927L;
            /**
             * Primitive ints default to 0, so an IntRange that was created but never filled
             * reports min 0, max 0 and step 0, the same as one explicitly set to those values.
             */
            private int minVal;
            private int maxVal;
            private int stepLength;

            public int getMinVal() {
                return minVal;
            }

            public void setMinVal(int minVal) {
                this.minVal = minVal;
            }

            public int getMaxVal() {
                return maxVal;
            }

            public void setMaxVal(int maxVal) {
                this.maxVal = maxVal;
            }

            public int getStepLength() {
                return stepLength;
            }

            public void setStepLength(int stepLength) {
                this.stepLength = stepLength;
            }

            @Override
            public String toString() {
                return "IntRange [minVal=" + minVal + ", maxVal=" + maxVal + ", stepLength=" + stepLength + "]";
            }

        }

        /**
         * 实体类 - 命令受限参数信息
         */
        public class CmdRestrict implements Serializable {
            /**
             * 支持操作指令
             */
            protected SupportControlCmd supportCmd;
            /**
             * 受限参数下标
             */
            protected int restrictArgIndex;
            /**
             * 受限参数值
             */
            protected Double restrictArgValue;
            /**
             * 受影响的下标支持的参数值列表
             */
            protected List<Double> suportArgValues;

            public SupportControlCmd getSupportCmd() {
                return supportCmd;
            }

            public void setSupportCmd(SupportControlCmd supportCmd) {
                this.supportCmd = supportCmd;
            }

            /**
             * The index is a primitive int that defaults to 0, so an unset index cannot be told
             * apart from index 0. restrictArgValue, by contrast, is a boxed Double that stays null
             * until set.
             */
            public int getRestrictArgIndex() {
                return restrictArgIndex;
            }

            public void setRestrictArgIndex(int restrictArgIndex) {
                this.restrictArgIndex = restrictArgIndex;
            }

            public Double getRestrictArgValue() {
                return restrictArgValue;
            }

            public void setRestrictArgValue(Double restrictArgValue) {
                this.restrictArgValue = restrictArgValue;
            }

            /**
             * Returns the stored list itself, so callers who change it change the restriction in
             * place.
             */
            public List<Double> getSuportArgValues() {
                return suportArgValues;
            }

            public void setSuportArgValues(List<Double> suportArgValues) {
                this.suportArgValues = suportArgValues;
            }

            @Override
            public String toString() {
                return "CmdRestrict [supportCmd=" + supportCmd + ", restrictArgIndex=" + restrictArgIndex
                        + ", restrictArgValue=" + restrictArgValue + ", suportArgValues=" + suportArgValues + "]";
            }

        }

        public List<CmdRestrict> getCmdRestrict() {
            return cmdRestrict;
        }

        public void setCmdRestrict(List<CmdRestrict> cmdRestrict) {
            this.cmdRestrict = cmdRestrict;
        }

        /**
         * The argument type is stored next to the three ranges, and no link between them is
         * enforced. Any of the range fields can be set or null whatever this value is.
         */
        public DeviceCmdArgType getDeviceCmdArgType() {
            return deviceCmdArgType;
        }

        public void setDeviceCmdArgType(DeviceCmdArgType deviceCmdArgType) {
            this.deviceCmdArgType = deviceCmdArgType;
        }

        public IntRange getIntegerRange() {
            return integerRange;
        }

        public void setIntegerRange(IntRange integerRange) {
            this.integerRange = integerRange;
        }

        public DoubleRange getDoubleRange() {
            return doubleRange;
        }

        public void setDoubleRange(DoubleRange doubleRange) {
            this.doubleRange = doubleRange;
        }

        public EnumRange getEnumRange() {
            return enumRange;
        }

        public void setEnumRange(EnumRange enumRange) {
            this.enumRange = enumRange;
        }

        @Override
        public String toString() {
            return "DeviceCmd [prodectType=" + prodectType + ", supportCmd=" + supportCmd + ", deviceCmdArgType="
                    + deviceCmdArgType + ", integerRange=" + integerRange + ", doubleRange=" + doubleRange
                    + ", enumRange=" + enumRange + "]";
        }

        /**
         * Product types are stored as a list, so one command entry can apply to several products.
         */
        public List<ProductType> getProdectType() {
            return prodectType;
        }

        public void setProdectType(List<ProductType> prodectType) {
            this.prodectType = prodectType;
        }

        public SupportControlCmd getSupportCmd() {
            return supportCmd;
        }

        public void setSupportCmd(SupportControlCmd supportCmd) {
            this.supportCmd = supportCmd;
        }
    }
}
