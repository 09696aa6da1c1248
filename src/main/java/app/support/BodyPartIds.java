package app.support;

import com.proyecto.zapopanalcubo.R;

import java.util.HashMap;
import java.util.Map;

/** The server's body part names for perimeter measurements, mapped to the label each tab shows. */
public final class BodyPartIds {

    public static final Labels type_map = new Labels();

    public static final class Labels {
        private final Map<String, Integer> labels = new HashMap<>();

        private Labels() {
            labels.put("chest", R.string.txt_body_part_chest);
            labels.put("waist", R.string.txt_body_part_waist);
            labels.put("hip", R.string.txt_body_part_hip);
            labels.put("arm", R.string.txt_body_part_arm);
            labels.put("thigh", R.string.txt_body_part_thigh);
            labels.put("calf", R.string.txt_body_part_calf);
        }

        /** The label of a body part, or null for a name the app does not know. */
        public Integer get(String bodyPart) {
            return labels.get(bodyPart);
        }
    }

    private BodyPartIds() {
    }
}
