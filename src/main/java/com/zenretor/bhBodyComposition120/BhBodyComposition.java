package com.zenretor.bhBodyComposition120;

/**
 * JNI bridge to the native body composition algorithm. Inputs are written into the public fields
 * before getBodyComposition() is called, and results are read back from the output fields
 * afterwards, so every call works on the state of this one instance.
 */
public class BhBodyComposition {
    //==========Interface==========
    /**
    *  Return bhBodyComposition algorithm version
    */
    public native String getSDKVersion();

    /**
     *  Calculate bodyComposition; returns the index of the resulting BhErrorType
     */
    public native int getBodyComposition();

    //==========Public variables==========
    /**
     * @brief     Input Age(Year) / 輸入年龄(岁)
     */
    public int bhAge;

    /**
     * @brief     Input height(cm) / 輸入身高(cm)
     */
    public float bhHeightCm;

    /**
     * @brief     Input weight(kg) / 輸入體重(kg)
     */
    public float bhWeightKg;

    /**
     * @brief     Input gender/ 輸入性別(0/1) “男/女”
     */
    public int bhSex;

    /**
     * @brief     Input type of people / 輸入用戶類型
     */
    public int bhPeopleType;

    /**
     * @brief     En encryption of whole body/ 加密阻抗 - 全身加密阻抗值
     */
    public float bhZLeftBodyEnCode;

    /**
     * @brief     En encryption of left arm/ 加密阻抗 - 左上肢加密阻抗值
     */
    public float bhZLeftArmEnCode;

    /**
     * @brief     En encryption of right arm/ 加密阻抗 - 右上肢加密阻抗值
     */
    public float bhZRightArmEnCode;

    /**
     * @brief     En encryption of left leg/ 加密阻抗 - 左下肢加密阻抗值
     */
    public float bhZLeftLegEnCode;

    /**
     * @brief     En encryption of right leg/ 加密阻抗 - 右下肢加密阻抗值
     */
    public float bhZRightLegEnCode;

    /**
     * @brief     The decode of impedance LEFT BODY / 解密阻抗 - 左侧全身阻抗值
     */
    public float bhZLeftBodyDeCode;

    /**
     * @brief     The decode of impedance LEFT ARM / 解密阻抗 - 左手阻抗值
     */
    public float bhZLeftArmDeCode;

    /**
     * @brief     The decode of impedance RIGHT ARM / 解密阻抗 - 右手阻抗值
     */
    public float bhZRightArmDeCode;

    /**
     * @brief     The decode of impedance LEFT LEG / 解密阻抗 - 左脚阻抗值
     */
    public float bhZLeftLegDeCode;

    /**
     * @brief     The decode of impedance RIGHT LEG / 解密阻抗 - 右脚阻抗值
     */
    public float bhZRightLegDeCode;

    /**
     * @brief     Body age(year)/ 身體年齡(歲)
     */
    public int bhBodyAge;

    /**
     * @brief     Body score/ 身體得分
     */
    public int bhBodyScore;

    /**
     * @brief     Body type/ 身體類型
     */
    public int bhBodyType;

    /**
     * @brief     Ideal weight(kg)/ 理想體重(kg)
     */
    public float bhIdealWeightKg;

    /**
     * @brief     Body Mass Index (BMI)/ 身體質量指數(BMI)
     */
    public float bhBMI;

    /**
     * @brief     BMI level/ 身體質量指數等級
     */
    public int bhBMILevel;

    /**
     * @brief     BMI list of normal(underweight)/ BMI-正常(偏瘦)
     */
    public float bhBMIListUnderOrNormal;

    /**
     * @brief     BMI list of overweight(normal)/ BMI-偏重(正常)
     */
    public float bhBMIListNormalOrOver;

    /**
     * @brief     BMI list of morbidly obese (overweight)/ BMI-肥胖(偏重)
     */
    public float bhBMIListOverOrObese;

    /**
     * @brief     Visceral fat grade/ 內臟脂肪等級
     */
    public int bhVFAL;

    /**
     * @brief     VFAL level/ 內臟脂肪等級
     */
    public int bhVFALLevel;

    /**
     * @brief     VFAL list level warning/ 內臟脂肪等級標準-警戒
     */
    public int bhVFALListStandardOrAlert;

    /**
     * @brief     VFAL list level dangerous/ 內臟脂肪等級標準-警戒、危險
     */
    public int bhVFALListAlertOrDanger;

    /**
     * @brief     Fat percentage(%)/ 脂肪率(%)
     */
    public float bhBodyFatRate;

    /**
     * @brief     Body fat rate level/ 脂肪率等級
     */
    public int bhBodyFatRateLevel;

    /**
     * @brief     Level of the fat(fat rate)/ 身體脂肪等級(脂肪率)
     */
    public float bhBodyFatRateListOverFatOrObese;

    /**
     * @brief     Level of the fat standard plus(fat rate)/ 身體脂肪等級-標準加或肥胖
     */
    public float bhBodyFatRateListStandardPlusOrOverFat;

    /**
     * @brief     Level of the fat standard minus(fat rate)/ 身體脂肪等級-標準減或標準加
     */
    public float bhBodyFatRateListStandardMinusOrStandardPlus;

    /**
     * @brief     Level of the fat(thin)(fat rate)/ 身體脂肪等級-瘦或標準減
     */
    public float bhBodyFatRateListUnderFatOrStandardMinus;

    /**
     * @brief     Left arm fat rate/ 左上肢脂肪率
     */
    public float bhBodyFatRateLeftArm;

    /**
     * @brief     Right arm fat rate/ 右上肢脂肪率
     */
    public float bhBodyFatRateRightArm;

    /**
     * @brief     Left leg fat rate/ 左下肢脂肪率
     */
    public float bhBodyFatRateLeftLeg;

    /**
     * @brief     Right leg fat rate/ 右下肢脂肪率
     */
    public float bhBodyFatRateRightLeg;

    /**
     * @brief     Trunk fat rate/ 軀幹脂肪率
     */
    public float bhBodyFatRateTrunk;

    /**
     * @brief     Muscle rate(%)/ 肌肉率(%)
     */
    public float bhMuscleRate;

    /**
     * @brief     Water rate(%)/ 水分率(%)
     */
    public float bhWaterRate;

    /**
     * @brief     bodyWater Rate level/ 水分率等級
     */
    public int bhWaterRateLevel;

    /**
     * @brief     Level of the water rate up to standard / 水分率等級標準-下/標準
     */
    public float bhWaterRateListUnderOrStandard;

    /**
     * @brief     Level of the water rate from standard to excellent/ 水分率等級標準-標準/優
     */
    public float bhWaterRateListStandardOrExcellent;

    /**
     * @brief     Protein rate/ 蛋白質率(%)
     */
    public float bhProteinRate;

    /**
     * @brief     bodyProtein rate level/ 蛋白質率等級
     */
    public int bhProteinRateLevel;

    /**
     * @brief     Level of protein up to standard/ 蛋白質率等級標準-下/標準
     */
    public float bhProteinRateListUnderOrStandard;

    /**
     * @brief     Level of protein from standard to excellent/ 蛋白質率等級標準-標準/優
     */
    public float bhProteinRateListStandardOrExcellent;

    /**
     * @brief     Bone weight(kg)/ 骨量(kg)
     */
    public float bhBoneKg;

    /**
     * @brief     bodyBone level/ 骨量等級
     */
    public int bhBoneKgLevel;

    /**
     * @brief     Level of bone mass up to standard/ 骨量等級-下/標準
     */
    public float bhBoneKgListUnderOrStandard;

    /**
     * @brief     Level of bone mass from standard to excellent/ 骨量等級-標準/優
     */
    public float bhBoneKgListStandardOrExcellent;

    /**
     * @brief     The muscle kg ( fat is removed)/ 不含脂肪肌肉量(kg)
     */
    public float bhMuscleKg;

    /**
     * @brief     bodyMuscle kg Level/ 不含脂肪肌肉質量等級
     */
    public int bhMuscleKgLevel;

    /**
     * @brief     Level of muscle mass up to standard/ 不含脂肪肌肉質量等級-下/標準
     */
    public float bhMuscleKgListUnderOrStandard;

    /**
     * @brief     Level of muscle mass from standard to excellent/ 不含脂肪肌肉質量等級標準-標準/優
     */
    public float bhMuscleKgListStandardOrExcellent;

    /**
     * @brief     Subcutaneous fat(kg)/ 皮下脂肪量(kg)
     */
    public float bhBodyFatSubCutKg;

    /**
     * @brief     Fat rate subcutaneous(percentage)/ 皮下脂肪率(百分比)
     */
    public float bhBodyFatSubCutRate;

    /**
     * @brief     bodyFatSubCut rate level/ 皮下脂肪率等級
     */
    public int bhBodyFatSubCutRateLevel;

    /**
     * @brief     Level of subcutaneous fat ( up to standard)/ 皮下脂肪率等級-下/標準
     */
    public float bhBodyFatSubCutRateListUnderOrStandard;

    /**
     * @brief     Level of subcutaneous fat (standard to over)/ 皮下脂肪率等級-標準/偏高
     */
    public float bhBodyFatSubCutRateListStandardOrOver;

    /**
     * @brief     Body fat(kg)/ 體脂肪(kg)
     */
    public float bhBodyFatKg;

    /**
     * @brief     Fat free mass (kg)/ 除脂體重(kg)
     */
    public float bhBodyFatFreeMassKg;

    /**
     * @brief     Skeletal muscle (kg)/ 骨骼肌(kg)
     */
    public float bhSkeletalMuscleKg;

    /**
     * @brief     bodySkeletalMuscleKg level/ 骨骼肌質量等級
     */
    public int bhSkeletalMuscleKgLevel;

    /**
     * @brief     Level of skeletal muscle up to standard/ 骨骼肌等級-下/標準
     */
    public float bhSkeletalMuscleKgListUnderOrStandard;

    /**
     * @brief     Level of skeletal muscle standard to excellent/ 骨骼肌等級-標準/優
     */
    public float bhSkeletalMuscleKgListStandardOrExcellent;

    /**
     * @brief     Right arm muscle rate/ 右上肢肌肉率
     */
    public float bhMuscleRateRightArm;

    /**
     * @brief     Left arm muscle rate/ 左上肢肌肉率
     */
    public float bhMuscleRateLeftArm;

    /**
     * @brief     Right leg muscle rate/ 右下肢肌肉率
     */
    public float bhMuscleRateRightLeg;

    /**
     * @brief     Left leg muscle rate/ 左下肢肌肉率
     */
    public float bhMuscleRateLeftLeg;

    /**
     * @brief     Trunk muscle rate/ 軀幹肌肉率
     */
    public float bhMuscleRateTrunk;

    /**
     * @brief     Right arm muscle mass (kg)/ 右上肢肌肉(kg)
     */
    public float bhMuscleKgRightArm;

    /**
     * @brief     Left arm muscle mass (kg)/ 左上肢肌肉(kg)
     */
    public float bhMuscleKgLeftArm;

    /**
     * @brief     Right leg muscle mass (kg)/ 右下肢肌肉(kg)
     */
    public float bhMuscleKgRightLeg;

    /**
     * @brief     Left leg muscle mass (kg)/ 左下肢肌肉(kg)
     */
    public float bhMuscleKgLeftLeg;

    /**
     * @brief     Trunk muscle mass (kg)/ 軀幹肌肉(kg)
     */
    public float bhMuscleKgTrunk;

    /**
     * @brief     Fat rate of right arm(kg)/ 右上肢脂肪量(kg)
     */
    public float bhBodyFatKgRightArm;

    /**
     * @brief     Fat rate of left arm(kg)/ 左上肢脂肪量(kg)
     */
    public float bhBodyFatKgLeftArm;

    /**
     * @brief     Fat rate of right leg(kg)/ 右下肢脂肪量(kg)
     */
    public float bhBodyFatKgRightLeg;

    /**
     * @brief     Fat rate of left leg(kg)/ 左下肢脂肪量(kg)
     */
    public float bhBodyFatKgLeftLeg;

    /**
     * @brief     Fat rate of trunk(kg)/ 軀幹脂肪量(kg)
     */
    public float bhBodyFatKgTrunk;


    /**
     * @brief     JUMP ROPE/跳繩
     */
    public int bhRopeJumping;

    /**
     * @brief     JOGGING / 慢跑
     */
    public int bhJogging;

    /**
     * @brief     GOLF	/ 高爾夫
     */
    public int bhGolf;

    /**
     * @brief     FOOTBALL / 足球
     */
    public int bhFootball;

    /**
     * @brief     BASKETBALL	/ 籃球
     */
    public int bhBasketball;

    /**
     * @brief     BADMINTON	/ 羽毛球
     */
    public int bhBadminton;

    /**
     * @brief     TENNIS	/ 網球
     */
    public int bhTennis;

    /**
     * @brief     SWIM / 游泳
     */
    public int bhSwim;

    /**
     * @brief     TAEKWONDO	/ 跆拳道
     */
    public int bhTaekwondo;

    /**
     * @brief     SQUASH	/ 壁球
     */
    public int bhSquash;

    /**
     * @brief     ROCK CLIMBING	/ 攀岩
     */
    public int bhMountainClimbing;

    /**
     * @brief     BICYCLE	/ 自行車
     */
    public int bhBicycle;

    /**
     * @brief     WALKING	/ 步行
     */
    public int bhWalking;

    /**
     * @brief     GATEB ALL	/ 門球
     */
    public int bhGateBall;

    /**
     * @brief     ORIENTEERING	/ 越野跑
     */
    public int bhOrientalFencing;

    /**
     * @brief     TABLE TENNIS	/ 乒乓球
     */
    public int bhTableTennis;

    /**
     * @brief     RACKET BALL	/ 壁球
     */
    public int bhRacketBall;

    /**
     * @brief     AEROBIC / 有氧
     */
    public int bhAerobic;

    /**
     * @brief     BMR / 基礎代謝率(卡路里)
     */
    public int bhBMR;

    /**
     * @brief     BMR Level / 基礎代謝等級
     */
    public int bhBMRLevel;

    /**
     * @brief     BMR list of Under to standard / 基礎代謝等級-
     */
    public int bhBMRListUnderOrStandard;

    static {
        // The native library must be loaded before any native method runs. Loading it in the
        // static initializer guarantees this on first use of the class, and a missing library
        // surfaces as UnsatisfiedLinkError at that point.
        System.loadLibrary("bhBodyComposition120");
    }

    /**
     * Standalone example showing the expected call order: set the inputs, call
     * getBodyComposition(), then read either the outputs or the offending input depending on the
     * error type.
     */
    public static void main(String[] args) {
        BhBodyComposition body =new BhBodyComposition();
        // The sample inputs lie within the ranges reported by the error messages below: age 6 to
        // 99, height 90 to 220 cm and weight 10.0 to 200.0 kg.
        body.bhAge = 50;
        body.bhHeightCm = 170;
        body.bhWeightKg = 50;
        // bhSex and bhPeopleType are passed as enum ordinals, so reordering BhSex or BhPeopleType
        // silently changes the value the native library receives. The error message below states
        // the accepted range as 0 to 1.
        body.bhSex =  BhSex.MALE.ordinal();
        body.bhPeopleType = BhPeopleType.NORMAL.ordinal();
        // Only the encoded impedances are set as input. The decoded bhZ*DeCode fields are outputs
        // that are filled in by the native call.
        body.bhZLeftBodyEnCode = 235600;
        body.bhZLeftArmEnCode = 235235;
        body.bhZRightArmEnCode = 2323523;
        body.bhZLeftLegEnCode = 2323523;
        body.bhZRightLegEnCode = 2323523;

        // The native result is used directly as an index into BhErrorType.values(). The enum
        // constant order must therefore match the native numbering exactly, and an index outside
        // the enum throws ArrayIndexOutOfBoundsException rather than reaching the switch.
        BhErrorType errorType = BhErrorType.values()[body.getBodyComposition()];
        System.out.println("错误信息："+errorType);
        System.out.println(body.getSDKVersion());

        // Output fields are only printed for NONE. For any error, only the field that failed
        // validation is shown together with its accepted range.
        switch (errorType){
            case NONE:
                System.out.println("no Error");
                //----------InputParameters----------
                System.out.println("體重(Kg)="+ body.bhWeightKg);                        //體重(Kg)  輸入值
                System.out.println("身高(cm)="+ body.bhHeightCm);                        //身高(cm)  輸入值
                System.out.println("年齡(歲)="+body.bhAge);                              //年龄(岁)  輸入值
                System.out.println("性別="+body.bhSex);                                  //性别      输入值
                System.out.println("用戶類型="+body.bhPeopleType);                        //用戶類型  输入值
                System.out.println("加密阻抗-左側全身="+ body.bhZLeftBodyEnCode);           //加密阻抗-左側全身 輸入值
                System.out.println("加密阻抗-左手="+ body.bhZLeftArmEnCode);                //加密阻抗-左手    輸入值
                System.out.println("加密阻抗-右手="+ body.bhZRightArmEnCode);               //加密阻抗-右手    輸入值
                System.out.println("加密阻抗-左腳="+ body.bhZLeftLegEnCode);                //加密阻抗-左腳    輸入值
                System.out.println("加密阻抗-右腳="+ body.bhZRightLegEnCode);               //加密阻抗-右腳    輸入值
                //----------OutputParameters---------
                System.out.println("解密阻抗-左側全身(\u03a9)="+ body.bhZLeftBodyDeCode);     //解密阻抗-左側全身 返回值
                System.out.println("解密阻抗-左手(\u03a9)="+ body.bhZLeftArmDeCode);          //解密阻抗-左手    返回值
                System.out.println("解密阻抗-右手(\u03a9)="+ body.bhZRightArmDeCode);         //解密阻抗-右手    返回值
                System.out.println("解密阻抗-左腳(\u03a9)="+ body.bhZLeftLegDeCode);          //解密阻抗-左腳    返回值
                System.out.println("解密阻抗-右腳(\u03a9)="+ body.bhZRightLegDeCode);         //解密阻抗-右腳    返回值
                System.out.println("身體年齡(歲)="+body.bhBodyAge);                         //身體年龄   返回值
                System.out.println("身體得分(分)="+body.bhBodyScore);                       //身體得分   返回值
                System.out.println("身體類型="+body.bhBodyType);                           //身體類型   返回值
                System.out.println("理想體重(kg)="+ body.bhIdealWeightKg);                  //理想體重   返回值
                System.out.println("BMI="+ body.bhBMI);                                   //BMI      返回值
                System.out.println("BMI等级="+body.bhBMILevel);                            //BMI等级  返回值
                System.out.println("BMI-瘦or普通="+ body.bhBMIListUnderOrNormal);            //BMI-瘦or普通    返回值
                System.out.println("BMI-普通or偏胖="+ body.bhBMIListNormalOrOver);           //BMI-普通or偏胖    返回值
                System.out.println("BMI-偏胖or肥胖="+ body.bhBMIListOverOrObese);            //BMI-偏胖or肥胖    返回值
                System.out.println("内脏脂肪等级="+body.bhVFAL);                            //内臟脂肪等级    返回值
                System.out.println("内脏脂肪等级標準=标准or警惕" +body.bhVFALListStandardOrAlert); //内臟脂肪标准    返回值
                System.out.println("内脏脂肪等级標準="+"警惕or危险" +body.bhVFALListAlertOrDanger);  //内臟脂肪标准    返回值
				break;
			case AGE:
				System.out.println( "AGE 錯誤類型,範圍6~99,當前值"+ body.bhAge);
				break;
			case HEIGHT:
				System.out.println("HEIGHT 錯誤,範圍90~220,當前值"+body.bhHeightCm);
				break;
			case WEIGHT:
				System.out.println("WEIGHT 錯誤,範圍10.0~200.0,當前值"+body.bhWeightKg);
				break;
			case SEX:
				System.out.println("SEX 錯誤類型,範圍0~1,當前值"+ body.bhSex);
				break;
			case PEOPLE_TYPE:
				System.out.println("PEOPLE_TYPE 錯誤,範圍0~1"+ body.bhPeopleType);
				break;
			case IMPEDANCE_LEFT_BODY:
				// Impedance errors print the decoded field rather than the encoded input, which
				// suggests the range check applies to the value after decoding. The stated range
				// is 200 to 1200 for the whole body and 100 to 600 for each limb.
				System.out.println("左側全身阻抗錯誤,範圍200~1200,當前值"+body.bhZLeftBodyDeCode);
				break;
			case IMPEDANCE_LEFT_ARM:
				System.out.println("左手阻抗錯誤,範圍100~600,當前值"+body.bhZLeftArmDeCode);
				break;
			case IMPEDANCE_RIGHT_ARM:
				System.out.println("右手阻抗錯誤,範圍100~600,當前值"+body.bhZRightArmDeCode);
				break;
			case IMPEDANCE_LEFT_LEG:
				System.out.println("左腳阻抗錯誤,範圍100~600,當前值"+body.bhZLeftLegDeCode);
				break;
			case IMPEDANCE_RIGHT_LEG:
				System.out.println("右腳阻抗錯誤,範圍100~600,當前值"+body.bhZRightLegDeCode);
				break;
			// Error types that have no case here are ignored and produce no output.
			default:
				break;
		}
    }
}
