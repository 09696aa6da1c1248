/*
 * Turns pairs of scale packets into measurement results and delivers them to the listener on the
 * main thread. Each parse method first takes a 19-byte packet, copies its bytes 3 to 17 into
 * packetBuffer[0..14], and records the packet id in pendingFirstPacket. A 12-byte second packet is
 * decoded only if a valid first packet of the same kind is pending; its bytes 3 to 10 fill
 * packetBuffer[15..22]. Decoding reads the scale timestamp, weight, heart value, impedance and
 * unit from the buffer and runs CSBiasAPI.cs_bis_v23x242, storing the response in
 * ScaleCalculator.instance.lastResponse. The result object is then posted through handler. Both
 * methods share packetBuffer and pendingFirstPacket, so a first packet of one kind cancels a
 * pending first packet of the other kind.
 */
package app.scale;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


import app.bridge.ComposeUpdater;

import chipsea.bis.v23x242.CSBiasAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import calendar.CalendarDirections;
import events.ScaleListener;
import measure.BodyFatResult;
import measure.MeasureResult;
import measure.ScaleCalculator;
import measure.ScaleUserConfig;
import android.util.Log;

public final class ScaleAnalyzer {
    /**
     * deviceMac and deviceName are copied into every posted result. parseMeasurePacket also uses
     * deviceName to choose how the impedance is converted.
     */
    public String deviceMac;
    public String deviceName;
    /**
     *此处涉及到UI的通知回调需要切换到主线程使用Handler
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One per analyzer and shared by both parse methods. Bytes 0-14 come from packet 1 and bytes
     * 15-22 from packet 2.
     */
    private final byte[] packetBuffer = new byte[23];
    /**
     * -1 means no first packet is waiting; otherwise it holds 157 or 160, the id of the last valid
     * first packet.
     */
    private int pendingFirstPacket = -1;
    public byte[] rawData;
    /**
     * The notifier tasks read this field when they run on the main thread, not when they are
     * posted.
     */
    public ScaleListener listener;
    /**
     * Only parseBodyFatPacket updates this field, with the scale time in epoch milliseconds, or
     * the current time if that text cannot be parsed.
     */
    public long lastTimestamp;
    public boolean active = true;



    /**
     * 解析体脂测量结果数据包数据
     *
     * @param ble16
     * @param bytesPkg
     */
    public void parseBodyFatPacket(int ble16, byte[] bytesPkg) {
        // Packet 2 is parsed only after a valid packet 1 of the same kind filled this analyzer's
        // buffer.
        byte[] buffer = packetBuffer;
        if (ble16 == 157) {
            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-脂肪测量结果(第1包)" + ComposeUpdater.toHexString(bytesPkg));
            // A first packet with the wrong length clears any pending state, so a second packet
            // arriving next is dropped rather than joined with stale bytes.
            if (bytesPkg.length != 19) {
                Log.d("ScaleBytesAnalysis", "第1包长度不等于19 是错误的包");
                pendingFirstPacket = -1;
            } else {
                // Skips the packet's first three bytes and its final byte, copying 15 bytes into
                // buffer positions 0 to 14.
                System.arraycopy(bytesPkg, 3, buffer, 0, 15);
                pendingFirstPacket = ble16;
            }

        } else if (ble16 == 158) {
            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-脂肪测量结果(第2包)" + ComposeUpdater.toHexString(bytesPkg));
            // A second packet with the wrong length leaves pendingFirstPacket unchanged, so a
            // correct 158 packet can still complete the pair afterwards.
            if (bytesPkg.length != 12) {
                Log.d("ScaleBytesAnalysis", "第2包长度不等于12 是错误的包");
            } else if (pendingFirstPacket != 157) {
                Log.d("ScaleBytesAnalysis", "packet 1 not received, packet 2 ignored");
            } else {
                // The pending marker is cleared before decoding, so a repeated second packet is
                // ignored instead of producing a duplicate result.
                pendingFirstPacket = -1;
                // Fills buffer positions 15 to 22, which completes the 23 bytes read below.
                System.arraycopy(bytesPkg, 3, buffer, 15, 8);
                //解析体脂数据
                Log.d("ScaleBytesAnalysis", "----解析B16的体脂数据");
                ScaleCalculator util = ScaleCalculator.instance;
                int year = ScaleCalculator.bytesToInt(buffer[8], buffer[7]);
                // Masking with 0xff turns each signed byte into 0..255; for example, byte -1
                // becomes 255 rather than -1.
                int month = buffer[9] & 0xff;
                int day = buffer[10] & 0xff;
                int hour = buffer[11] & 0xff;
                int min = buffer[12] & 0xff;
                int sec = buffer[13] & 0xff;

                StringBuffer measureTimeBuffer = new StringBuffer();
                // The text is assembled in the same field order as the "yyyy-MM-dd HH:mm:ss"
                // pattern parsed near the end of this method.
                measureTimeBuffer.append("" + year).append("-").append(ScaleCalculator.padZero("" + month)).append("-").append(ScaleCalculator.padZero("" + day)).append(" ").append(ScaleCalculator.padZero("" + hour)).append(":").append(ScaleCalculator.padZero("" + min)).append(":").append(ScaleCalculator.padZero("" + sec));
                //重量显示的目标值
                float weight = ScaleCalculator.bytesToInt(buffer[16], buffer[15]) / 10.0f;
                //心率
                float heart = ScaleCalculator.bytesToInt(buffer[18], buffer[17]) / 10.0f;
                //阻抗
                int resistance = ScaleCalculator.bytesToInt(buffer[20], buffer[19]);
                //单位
                int unit = buffer[21] & 0xff;
                // This raw byte is mapped to a weight unit name further down; the separate value
                // at buffer[21] goes into unit.
                byte weight_value_unit = buffer[22];

                // gender, age and height come from the shared user settings rather than the
                // packet. Height also feeds the impedance conversion.
                ScaleUserConfig config = ScaleUserConfig.getInstance();
                int gender = config.gender;
                int age = config.age;
                int height = config.height;

                //实测阻抗
                int realResistance = (resistance * 100 - 10000) / 103;
                //传入sdk的加密阻抗
                int encryptedResistance = (int) ((40.0F * weight + (realResistance - height) * 60 + 10000.0F) * 1.0 / 100.0);

                // Age is clamped to 18..80 for the SDK call and the metabolic-age limits, so 15
                // becomes 18 and 85 becomes 80. measurePoint.age still receives the unclamped
                // config.age.
                if (age < 18) age = 18;
                if (age > 80) age = 80;

                CSBiasAPI.CSBisV23x242Resp csBisV21x145Resp = null;
                CSBiasAPI.CSBisDataV23x242 csBisDataV21x145 = null;
                //总能量
                float energy = 0;
                //蛋白质
                float protein = 0;
                //体水分
                float water = 0;
                //骨量
                float bmc = 0;
                //肌肉量
                float smm = 0;
                //内脏脂肪等级
                float vfr = 0;
                //代谢年龄
                int metabolic_age = 0;
                //去脂体重
                float slm = 0;
                //得分
                int body_score = 0;

                // If the SDK call or reading its data throws, the exception is printed. Values
                // already assigned stay, the rest keep their zero defaults, and a result is still
                // built and posted.
                try {
                    // Arguments are height ×10, weight in tenths, encrypted impedance ×10, and 1 -
                    // gender, which swaps 0 and 1. Example: resistance 500, weight 65.5, height
                    // 170 gives real impedance (50000-10000)/103 = 388, encrypted (2620 +
                    // (388-170)×60 + 10000)/100 = 257, so the SDK receives 1700, 655 and 2570. The
                    // response is also kept in util.lastResponse.
                    csBisV21x145Resp = util.lastResponse = CSBiasAPI.cs_bis_v23x242(2, height * 10, (int) (10.0F * weight), encryptedResistance * 10, 1 - gender, age, config.userType);

                    // With no heart value, the SDK figures are discarded: body metrics are set to
                    // -1 and metabolic age and score to 0.
                    if (heart <= 0 || age < 18) {
                        metabolic_age = 0;
                        body_score = 0;
                        protein = -1.0f;
                        water = -1.0f;
                        energy = -1.0f;
                        vfr = -1.0f;
                        smm = -1.0f;
                        slm = -1.0f;
                        bmc = -1.0f;
                    } else {
                        csBisDataV21x145 = csBisV21x145Resp.data;
                        water = (float) csBisDataV21x145.bwp;
                        energy = (float) csBisDataV21x145.bmr;
                        vfr = (float) csBisDataV21x145.vfr;
                        smm = (float) csBisDataV21x145.smm;
                        slm = (float) csBisDataV21x145.slm;
                        bmc = (float) csBisDataV21x145.bmc;
                        metabolic_age = (int) csBisDataV21x145.ma;
                        // 当前测量代谢年龄和年龄相差10岁以上
                        if (Math.abs(metabolic_age - age) > 10) {
                            // A metabolic age more than 10 years from the clamped age is pulled to
                            // the nearest limit. With age 30, 45 becomes 40 and 12 becomes 20.
                            if (metabolic_age > age) {
                                //当前测量年龄偏大处理
                                metabolic_age = age + 10;
                            } else {
                                //当前测量年龄偏小处理
                                metabolic_age = age - 10;
                            }
                        }

                        // Negative metabolic ages are raised to 0.
                        if (metabolic_age < 0) {
                            metabolic_age = 0;
                        }
                        // 蛋白质修复
                        csBisDataV21x145 = util.lastResponse.data;
                        protein = (float) csBisDataV21x145.pm;
                        body_score = (int) csBisDataV21x145.sbc;
                        protein = ScaleCalculator.adjustProtein(protein, weight);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The result is built even when the SDK call failed, carrying whatever metric
                // values were set before the failure.
                BodyFatResult measurePoint = new BodyFatResult();
                // 用戶信息
                measurePoint.userId = config.userId;
                // User fields are copied from the same config instance that supplied gender, age
                // and height above.
                measurePoint.gender = config.gender;
                measurePoint.height = config.height;
                measurePoint.userType = config.userType;
                measurePoint.age = config.age;

                // 标志位
                measurePoint.flag = false;
                // 称端时间
                measurePoint.measureTime = measureTimeBuffer.toString();
                // 阻抗
                measurePoint.impedance = resistance;
                // BMI
                float bmi = ScaleCalculator.calcBmi(weight, measurePoint.height);
                // BMI uses the config height stored in measurePoint. All values below pass through
                // ScaleCalculator.round before being stored. This method sets flag false, while
                // parseMeasurePacket sets it true.
                Log.d("ScaleAnalyzer", "---------BMI的值 weight =" + weight + "---height=" + measurePoint.height + "----BMI=" + bmi);
                // 体重检测
                measurePoint.weight = ScaleCalculator.round(weight);
                // 心率检测
                measurePoint.heartRate = ScaleCalculator.round(heart);
                // 身体水分率
                measurePoint.waterRate = ScaleCalculator.round(water);
                // 基础代谢率
                measurePoint.bmr = ScaleCalculator.round(energy);
                // 内脏脂肪等级
                measurePoint.visceralFat = ScaleCalculator.round(vfr);
                // 肌肉量
                measurePoint.softLeanMass = ScaleCalculator.round(slm);
                // 骨骼肌
                measurePoint.skeletalMuscle = ScaleCalculator.round(smm);
                // 骨量
                measurePoint.boneMass = ScaleCalculator.round(bmc);
                // 蛋白质
                measurePoint.protein = ScaleCalculator.round(protein);
                // BMI
                measurePoint.bmi = ScaleCalculator.round(bmi);
                // 得分
                measurePoint.score = ScaleCalculator.round(body_score);
                // 单位
                measurePoint.unit = (int) ScaleCalculator.round(unit);
                // 代谢年龄
                measurePoint.metabolicAge = ScaleCalculator.round(metabolic_age);

                // Codes 0, 1, 2 and 4 map to kg, lb, st and 斤. Any other code, including 3, leaves
                // weightUnit unset.
                if (weight_value_unit == 0) {
                    measurePoint.weightUnit = "kg";
                } else if (weight_value_unit == 1) {
                    measurePoint.weightUnit = "lb";
                } else if (weight_value_unit == 2) {
                    measurePoint.weightUnit = "st";
                } else if (weight_value_unit == 4) {
                    measurePoint.weightUnit = "斤";
                }
                measurePoint.mac = this.deviceMac;
                measurePoint.deviceName = this.deviceName;
                //解析数据点的日期时间
                Date date;
                try {
                    // Parses the scale time with the device's default time zone. If the text does
                    // not match, the current time is used instead.
                    date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(measurePoint.measureTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    date = new Date();
                }
                // After the timestamp is stored, the result is posted to the main thread in a
                // ScaleDataPostTask, which calls onScaleData.
                lastTimestamp = date.getTime();
                //发送给应用层的通知
                handler.post(new ScaleDataPostTask( ScaleAnalyzer.this,measurePoint));
            }
        }
    }


    /**
     * 解析通用测量结果数据包数据
     *
     * @param ble16    测量结果包特征值
     * @param bytesPkg 测量结果包数据
     */
    public void parseMeasurePacket(int ble16, byte[] bytesPkg) {
        byte[] buffer = packetBuffer;
        // Same first-packet handling as parseBodyFatPacket, but keyed by id 160. It overwrites the
        // shared buffer and any pending 157.
        if (ble16 == 160) {
            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-脂肪测量结果(第1包)" + ComposeUpdater.toHexString(bytesPkg));
            if (bytesPkg.length != 19) {
                Log.d("ScaleBytesAnalysis", "第1包长度不等于19 是错误的包");
                pendingFirstPacket = -1;
            } else {
                System.arraycopy(bytesPkg, 3, buffer, 0, 15);
                pendingFirstPacket = ble16;
            }
        } else if (ble16 == 182) {
            Log.d("ScaleBytesAnalysis", "ScaleBytesAnalysisFatory-脂肪测量结果(第2包)" + ComposeUpdater.toHexString(bytesPkg));
            // A wrong-length 182 packet leaves the pending 160 in place; an 182 without a pending
            // 160 is ignored.
            if (bytesPkg.length != 12) {
                Log.d("ScaleBytesAnalysis", "第2包长度不等于12 是错误的包");
            } else if (pendingFirstPacket != 160) {
                Log.d("ScaleBytesAnalysis", "packet 1 not received, packet 2 ignored");
            } else {
                // The marker is cleared before decoding so a repeated 182 packet cannot produce a
                // second result.
                pendingFirstPacket = -1;
                System.arraycopy(bytesPkg, 3, buffer, 15, 8);
                //解析通用测量数据
                ScaleCalculator util = ScaleCalculator.instance;
                // Logs all 23 assembled bytes in hex before decoding.
                Log.d("ScaleAnalyzer", "----getMeasureResult解析的数据=" + ComposeUpdater.toHexString(buffer));
                //解析数据点的日期时间
                int year = ScaleCalculator.bytesToInt(buffer[8], buffer[7]);
                // Time fields use the same buffer positions 7 to 13 as parseBodyFatPacket, masked
                // with 0xff to 0..255.
                int month = buffer[9] & 0xff;
                int day = buffer[10] & 0xff;
                int hour = buffer[11] & 0xff;
                int min = buffer[12] & 0xff;
                int sec = buffer[13] & 0xff;
                //体重
                float weight = ScaleCalculator.bytesToInt(buffer[16], buffer[15]) / 10.0f;
                // Heart value and weight are both raw values in tenths, so 720 becomes 72.0.
                float heart = ScaleCalculator.bytesToInt(buffer[18], buffer[17]) / 10.0f;
                int resistance = ScaleCalculator.bytesToInt(buffer[20], buffer[19]);
                int unit = buffer[21] & 0xff;
                // The time stays as plain text here; this method neither parses it nor updates
                // lastTimestamp.
                String measureTime = "" + year + "-" + ScaleCalculator.padZero("" + month) + "-" + ScaleCalculator.padZero("" + day) + " " + ScaleCalculator.padZero("" + hour) + ":" + ScaleCalculator.padZero("" + min) + ":" + ScaleCalculator.padZero("" + sec);
                //算法
                weight = ScaleCalculator.adjustWeight(weight, deviceName);
                // The SDK gets a fixed height of 0 and age of 18 instead of user settings. The
                // weight has already been passed through adjustWeight with the device name.
                int height = 0;
                int age = 18;

                //传入sdk的阻抗
                int encryptedResistance = resistance;

                if (TextUtils.equals(deviceName, "Body Fat-B16") || TextUtils.equals(deviceName, "Heart\u00a0Rate\u00a0Scale")) {
                    Log.d("ScaleAnalyzer", "收到的阻抗=" + resistance);
                    // This path adds 10000 before dividing and subtracts the configured height
                    // afterwards. Example: resistance 500, height 170, weight 65.5 gives
                    // (60000/103) = 582, then 412, then (2620 + 24720 + 10000)/100 = 373.
                    int realResistance = (resistance * 100 + 10000) / 103;
                    int userHeight = ScaleUserConfig.getInstance().height;
                    realResistance = realResistance - userHeight;
                    Log.d("ScaleAnalyzer", "实测阻抗=" + realResistance);
                    encryptedResistance = (int) ((40.0F * weight + realResistance * 60 + 10000.0F) * 1.0 / 100.0);
                    Log.d("ScaleAnalyzer", "传入sdk的 加密阻抗=" + encryptedResistance);
                }
                //确保单例已创建
                if (CalendarDirections.instance == null) {
                    // Creates CalendarDirections.instance only if it is still null; an existing
                    // instance is kept.
                    synchronized (ScaleUserConfig.class) {
                        CalendarDirections.instance = new CalendarDirections();
                    }
                }

                //解析之后的数据
                MeasureResult hStr = new MeasureResult();
                hStr.measureTime = measureTime;//日期
                hStr.impedance = resistance;//阻抗
                //对数据进行处理


                CSBiasAPI.CSBisV23x242Resp cs_bis_v21x145Resp = util.lastResponse = CSBiasAPI.cs_bis_v23x242(2, height, (int) (weight * 10), encryptedResistance * 10, 1, age, 0);

                // The SDK response was produced with height 0, gender argument 1, age 18 and type
                // 0. That call sits outside any try, so an exception from it leaves this method
                // before anything is posted.
                hStr.weight = (ScaleCalculator.round(weight));
                hStr.heartRate = (ScaleCalculator.round(heart));

                //总能量
                float energy = 0;
                //蛋白质
                float protein = 0;
                //BMI
                float bmi = 0;
                //体水分
                float water = 0;
                //骨量
                float bmc = 0;
                //肌肉量
                float smm = 0;
                //内脏脂肪等级
                float vfr = 0;
                //代谢年龄
                int metabolic_age = 0;
                //得分
                int body_score = 0;
                //去脂体重
                float slm = 0;

                CSBiasAPI.CSBisDataV23x242 cs_bis_data = null;
                // Only a positive heart value makes the SDK metrics be used. Otherwise every
                // metric stays 0, unlike the -1 values in parseBodyFatPacket.
                if (heart > 0) {
                    cs_bis_data = cs_bis_v21x145Resp.data;
                    water = (float) (cs_bis_data.bwp);
                    energy = (float) (cs_bis_data.bmr);
                    vfr = (float) cs_bis_data.vfr;
                    smm = (float) cs_bis_data.smm;
                    slm = (float) cs_bis_data.slm;
                    bmc = (float) cs_bis_data.bmc;

                    metabolic_age = (int) cs_bis_data.ma;//ma
                    // 当前测量代谢年龄和年龄相差10岁以上
                    if (Math.abs(metabolic_age - age) > 10) {
                        // With the fixed age 18, metabolic age is held to 8..28; for example, 35
                        // becomes 28 and 5 becomes 8.
                        if (metabolic_age > age) {
                            //当前测量年龄偏大处理
                            metabolic_age = age + 10;
                        } else {
                            //当前测量年龄偏小处理
                            metabolic_age = age - 10;
                        }
                    }
                    if (metabolic_age < 0) {
                        metabolic_age = 0;
                    }

                    // Protein and score are read from the response stored in util.lastResponse.
                    cs_bis_data = util.lastResponse.data;
                    protein = (float) cs_bis_data.pm;
                    body_score = (int) cs_bis_data.sbc;
                    protein = ScaleCalculator.adjustProtein(protein, weight);
                }
                //计算BMI
                bmi = ScaleCalculator.calcBmi(weight, height);
                // BMI is computed with the fixed height 0 used in this method.
                Log.d("ScaleAnalyzer", "---------BMI的值 weight =" + weight + "---height=0----BMI=" + bmi);
                hStr.bmi = ScaleCalculator.round(bmi);
                hStr.waterRate = ScaleCalculator.round(water);
                hStr.bmr = ScaleCalculator.round(energy);
                hStr.visceralFat = ScaleCalculator.round(vfr);
                hStr.softLeanMass = ScaleCalculator.round(slm);
                hStr.skeletalMuscle = ScaleCalculator.round(smm);
                hStr.boneMass = ScaleCalculator.round(bmc);
                hStr.metabolicAge = ScaleCalculator.round(metabolic_age);
                hStr.score = ScaleCalculator.round(body_score);
                hStr.protein = ScaleCalculator.round(protein);
                // Units are fixed here: buffer[22] is not read, so weightUnit is always kg.
                hStr.rateUnit = "%";
                hStr.weightUnit = "kg";
                hStr.unit = (ScaleCalculator.round(unit));
                //标志位
                hStr.flag = true;
                hStr.mac = this.deviceMac;
                // After the device fields are filled in, the result goes to the main thread in a
                // HeartRateNotifier, which calls onMeasureData.
                hStr.deviceName = this.deviceName;
                //发送给应用层的通知
                handler.post(new HeartRateNotifier(ScaleAnalyzer.this,hStr));
            }
        }
    }
}
