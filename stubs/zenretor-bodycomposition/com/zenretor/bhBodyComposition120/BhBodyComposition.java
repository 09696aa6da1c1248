// Stand-in for the body composition library's native algorithm: estimates from weight, height, age and sex by published formulas.
package com.zenretor.bhBodyComposition120;

public class BhBodyComposition {
    public int bhAge;
    public int bhHeightCm;
    public float bhWeightKg;
    public int bhSex;
    public int bhPeopleType;
    public int bhZLeftBodyEnCode;
    public int bhZLeftArmEnCode;
    public int bhZRightArmEnCode;
    public int bhZLeftLegEnCode;
    public int bhZRightLegEnCode;

    public float bhBMI;
    public float bhBodyFatRate;
    public float bhMuscleKg;
    public float bhBoneKg;
    public float bhWaterRate;
    public float bhProteinRate;
    public int bhVFAL;
    public int bhBMR;

    public String getSDKVersion() {
        return "stand-in";
    }

    /** Returns the ordinal of the BhErrorType; outputs are set only for NONE. */
    public int getBodyComposition() {
        if (bhAge < 6 || bhAge > 99) return BhErrorType.AGE.ordinal();
        if (bhHeightCm < 90f || bhHeightCm > 220f) return BhErrorType.HEIGHT.ordinal();
        if (bhWeightKg < 10f || bhWeightKg > 200f) return BhErrorType.WEIGHT.ordinal();
        if (bhSex != BhSex.MALE.ordinal() && bhSex != BhSex.FEMALE.ordinal()) return BhErrorType.SEX.ordinal();
        if (bhPeopleType != BhPeopleType.NORMAL.ordinal() && bhPeopleType != BhPeopleType.ATHLETE.ordinal()) {
            return BhErrorType.PEOPLE_TYPE.ordinal();
        }
        if (bhZLeftBodyEnCode <= 0f && bhZLeftArmEnCode <= 0f && bhZRightArmEnCode <= 0f
                && bhZLeftLegEnCode <= 0f && bhZRightLegEnCode <= 0f) {
            return BhErrorType.IMPEDANCE.ordinal();
        }
        int male = bhSex == BhSex.MALE.ordinal() ? 1 : 0;
        float heightM = bhHeightCm / 100f;
        bhBMI = round1(bhWeightKg / (heightM * heightM));
        // Deurenberg's adult formula, a little lower for athletes.
        float fat = 1.2f * bhBMI + 0.23f * bhAge - 10.8f * male - 5.4f;
        if (bhPeopleType == BhPeopleType.ATHLETE.ordinal()) fat -= 3f;
        bhBodyFatRate = round1(Math.max(5f, Math.min(60f, fat)));
        float fatFreeKg = bhWeightKg * (1f - bhBodyFatRate / 100f);
        bhWaterRate = round1(fatFreeKg * 0.73f / bhWeightKg * 100f);
        bhBoneKg = round1(fatFreeKg * 0.05f);
        bhMuscleKg = round1(fatFreeKg - bhBoneKg);
        bhProteinRate = round1(fatFreeKg * 0.22f / bhWeightKg * 100f);
        // Mifflin-St Jeor.
        bhBMR = Math.round(10f * bhWeightKg + 6.25f * bhHeightCm - 5f * bhAge + (male == 1 ? 5f : -161f));
        bhVFAL = Math.max(1, Math.min(59, Math.round(bhBMI * 0.5f - 5f + bhAge * 0.08f + male * 2)));
        return BhErrorType.NONE.ordinal();
    }

    private static float round1(float value) {
        return Math.round(value * 10f) / 10f;
    }
}
