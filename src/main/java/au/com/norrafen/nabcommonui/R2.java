/*
 * Holds one int field per view id that this module's widgets look up, each assigned from the field
 * of the same name in R.id, so code can name the ids through R2.id. Nothing here is computed, so
 * adding a view id means adding one matching line to the nested class.
 */
package au.com.norrafen.nabcommonui;

/**
 * The ids the ButterKnife annotations of this module name, as compile-time constants equal to
 * {@link R.id}.
 */
public final class R2 {

    /**
     * The private constructor keeps the class from being instantiated, because it only serves as a
     * namespace for the nested id class.
     */
    private R2() {
    }

    /**
     * Each constant is paired with its source by name alone, so a wrong right-hand side would
     * still compile and bind the wrong view.
     */
    public static final class id {
        public static final int btn_decrement = R.id.btn_decrement;
        public static final int btn_increment = R.id.btn_increment;
        public static final int button_cancel = R.id.button_cancel;
        public static final int button_ok = R.id.button_ok;
        public static final int char_count = R.id.char_count;
        public static final int container_txt_amount = R.id.container_txt_amount;
        public static final int editText_input = R.id.editText_input;
        public static final int ic_message_panel = R.id.ic_message_panel;
        public static final int img_clear = R.id.img_clear;
        public static final int img_inline_icon = R.id.img_inline_icon;
        public static final int layout_error = R.id.layout_error;
        public static final int layout_text_input = R.id.layout_text_input;
        public static final int message_panel_container = R.id.message_panel_container;
        public static final int text_error = R.id.text_error;
        public static final int text_info_link = R.id.text_info_link;
        public static final int text_title = R.id.text_title;
        public static final int text_value = R.id.text_value;
        public static final int timepicker = R.id.timepicker;
        public static final int txt_amount = R.id.txt_amount;
        public static final int txt_inline_error = R.id.txt_inline_error;
        public static final int txt_inline_info = R.id.txt_inline_info;
        public static final int txt_inline_status = R.id.txt_inline_status;
        public static final int txt_message_panel = R.id.txt_message_panel;
    }
}
