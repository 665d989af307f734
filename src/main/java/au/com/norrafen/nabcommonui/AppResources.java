/*
 * Re-exports this module's resource ids under fixed names, grouped by kind: layouts, view ids,
 * styleable arrays and indexes, strings, colours, dimensions and drawables. Each field copies the
 * matching generated field, so it holds the same number and adds no lookup of its own. The private
 * constructor and final nested classes make it a namespace only: nothing is instantiated or
 * subclassed. A field name can therefore differ from its resource name while the resource files
 * keep theirs, which is how the renamed entries below work.
 */
package au.com.norrafen.nabcommonui;

/**
 * The resources of this module under the names its widgets and bindings use. Every field is a
 * compile-time constant equal to the one in {@link R}, so it can stand in annotations.
 * CalendarWidget_ViewBinding names the calendar's views and strings differently from
 * CalendarWidget; those names point at the same resources of view_calendar.
 */
public final class AppResources {

    /**
     * Private and empty, so the class cannot be instantiated; only its static members are used.
     */
    private AppResources() {
    }

    /**
     * Layout ids under unchanged resource names, so each field name is also the layout's file name
     * among the layout resources.
     */
    public static final class Layout {
        /**
         * The four activity_ui_demo layouts share a prefix, and the demo_dialogs, demo_input and
         * demo_messages ids in Id use matching suffixes.
         */
        public static final int activity_ui_demo = R.layout.activity_ui_demo;
        public static final int activity_ui_demo_dialogs = R.layout.activity_ui_demo_dialogs;
        public static final int activity_ui_demo_input = R.layout.activity_ui_demo_input;
        public static final int activity_ui_demo_messages = R.layout.activity_ui_demo_messages;
        public static final int dialog_loading = R.layout.dialog_loading;
        public static final int view_form_input_edit_text = R.layout.view_form_input_edit_text;
        public static final int view_nab_custom_tab = R.layout.view_nab_custom_tab;
        public static final int view_nab_search_action = R.layout.view_nab_search_action;
        public static final int view_nab_search_view = R.layout.view_nab_search_view;
        public static final int view_nab_two_column_label_value_row = R.layout.view_nab_two_column_label_value_row;
    }

    /**
     * View ids. Most keep their resource name exactly, but the calendar entries rename theirs, so
     * when tracing one into a layout, search for the resource name on the right, not the field
     * name.
     */
    public static final class Id {
        public static final int btn_search_action = R.id.btn_search_action;
        public static final int char_count = R.id.char_count;
        public static final int container_search_view = R.id.container_search_view;
        public static final int demo_arc_progress_view = R.id.demo_arc_progress_view;
        public static final int demo_content = R.id.demo_content;
        public static final int demo_dialogs = R.id.demo_dialogs;
        public static final int demo_input = R.id.demo_input;
        public static final int demo_messages = R.id.demo_messages;
        public static final int demo_progress_spinner = R.id.demo_progress_spinner;
        public static final int demo_swipe_to_delete = R.id.demo_swipe_to_delete;
        public static final int demo_tablayout = R.id.demo_tablayout;
        public static final int demo_text = R.id.demo_text;
        public static final int demo_timepicker = R.id.demo_timepicker;
        /**
         * The mixed case is part of the id; resource names are case-sensitive, so the layout must
         * spell it exactly as editText_input.
         */
        public static final int editText_input = R.id.editText_input;
        public static final int edit_search_view = R.id.edit_search_view;
        public static final int form_input_edit_text = R.id.form_input_edit_text;
        public static final int icon_search_cancel = R.id.icon_search_cancel;
        public static final int image_chevron = R.id.image_chevron;
        public static final int img_action_btn = R.id.img_action_btn;
        public static final int img_clear = R.id.img_clear;
        public static final int img_next_month = R.id.img_next_month;
        public static final int img_previous_month = R.id.img_previous_month;
        public static final int img_search_action_divider = R.id.img_search_action_divider;
        /**
         * Bound to the generic id content, not to an id of its own name; any layout in the module
         * that declares an id called content shares this same value.
         */
        public static final int layout_calendar_content = R.id.content;
        public static final int layout_error = R.id.layout_error;
        /**
         * layout_legend is the id legend, and the following legend entries map to legend_end_date,
         * legend_start_date, start_end_dates_container and legend_today, each dropping the layout_
         * prefix.
         */
        public static final int layout_legend = R.id.legend;
        public static final int layout_legend_end_date = R.id.legend_end_date;
        public static final int layout_legend_start_date = R.id.legend_start_date;
        public static final int layout_legend_start_end_dates = R.id.start_end_dates_container;
        public static final int layout_legend_today = R.id.legend_today;
        /**
         * The month buttons are the ids btn_next_month and btn_previous_month, exposed under
         * layout_ names; img_next_month and img_previous_month above are separate ids that keep
         * their own names.
         */
        public static final int layout_next_month = R.id.btn_next_month;
        public static final int layout_previous_month = R.id.btn_previous_month;
        public static final int layout_search_and_action = R.id.layout_search_and_action;
        public static final int layout_text_input = R.id.layout_text_input;
        public static final int list_nab_search_results_list = R.id.list_nab_search_results_list;
        public static final int nab_custom_bubble_text = R.id.nab_custom_bubble_text;
        public static final int nab_custom_tab_indicator = R.id.nab_custom_tab_indicator;
        public static final int nab_custom_tab_right_icon = R.id.nab_custom_tab_right_icon;
        public static final int nab_custom_tab_text = R.id.nab_custom_tab_text;
        public static final int nab_search_action_view = R.id.nab_search_action_view;
        public static final int nab_search_view = R.id.nab_search_view;
        public static final int nab_two_column_img_icon = R.id.nab_two_column_img_icon;
        public static final int nab_two_column_layout_content = R.id.nab_two_column_layout_content;
        public static final int nab_two_column_txt_label = R.id.nab_two_column_txt_label;
        public static final int nab_two_column_txt_value = R.id.nab_two_column_txt_value;
        public static final int nab_two_column_value_layout = R.id.nab_two_column_value_layout;
        /**
         * The notif_ ids and notification_image are distinct ids; a shared prefix does not give
         * them a shared value.
         */
        public static final int notif_frame = R.id.notif_frame;
        public static final int notif_image = R.id.notif_image;
        public static final int notif_layout = R.id.notif_layout;
        public static final int notif_text = R.id.notif_text;
        public static final int notification_image = R.id.notification_image;
        public static final int search_extras = R.id.search_extras;
        public static final int search_nab_search_view = R.id.search_nab_search_view;
        public static final int text_error = R.id.text_error;
        public static final int text_label = R.id.text_label;
        public static final int text_title = R.id.text_title;
        public static final int text_value = R.id.text_value;
        public static final int txt_action_btn = R.id.txt_action_btn;
        /**
         * The legend date texts drop legend_ in the resource: txt_legend_end_date is txt_end_date
         * and txt_legend_start_date is txt_start_date.
         */
        public static final int txt_legend_end_date = R.id.txt_end_date;
        public static final int txt_legend_start_date = R.id.txt_start_date;
        public static final int txt_progress_loading_message = R.id.txt_progress_loading_message;
        public static final int txt_search_action_placeholder = R.id.txt_search_action_placeholder;
        /**
         * Bound to the id txt_month_year, not to an id of its own name.
         */
        public static final int txt_selected_month = R.id.txt_month_year;
        /**
         * The txt_view_ ids keep their resource names, unlike the calendar entries around them.
         */
        public static final int txt_view_date_value = R.id.txt_view_date_value;
        public static final int txt_view_finish_date = R.id.txt_view_finish_date;
        public static final int txt_view_no_date_value = R.id.txt_view_no_date_value;
        public static final int txt_view_please_select = R.id.txt_view_please_select;
        /**
         * Bound to view_pager_month; the field drops the _month suffix.
         */
        public static final int view_pager = R.id.view_pager_month;
        public static final int view_search = R.id.view_search;
    }

    /**
     * Styleable arrays and the index constants into them. An int[] field here refers to the same
     * array object as its source, not a copy, so writing an element through either name changes
     * both.
     */
    public static final class Styleable {
        /**
         * Each array lists one custom view's attributes in a fixed order. An index such as
         * FormInputEditText_maxLength is a position within FormInputEditText and is valid only
         * with that array and the TypedArray obtained from it.
         */
        public static final int[] FormInputEditText = R.styleable.FormInputEditText;
        public static final int[] NabSearchActionView = R.styleable.NabSearchActionView;
        public static final int[] NabSearchViewBehaviour = R.styleable.NabSearchViewBehaviour;
        public static final int[] NabTabLayoutView = R.styleable.NabTabLayoutView;
        public static final int[] NabTwoColumnLabelValueRow = R.styleable.NabTwoColumnLabelValueRow;
        /**
         * The android_ part marks framework attributes, here android:imeOptions and
         * android:inputType, declared inside this styleable and read through the same array as the
         * custom ones.
         */
        public static final int FormInputEditText_android_imeOptions = R.styleable.FormInputEditText_android_imeOptions;
        public static final int FormInputEditText_android_inputType = R.styleable.FormInputEditText_android_inputType;
        public static final int FormInputEditText_digits = R.styleable.FormInputEditText_digits;
        public static final int FormInputEditText_errorViewInfoText = R.styleable.FormInputEditText_errorViewInfoText;
        public static final int FormInputEditText_floatingLabelEnabled = R.styleable.FormInputEditText_floatingLabelEnabled;
        public static final int FormInputEditText_ignoreHorizontalMargins = R.styleable.FormInputEditText_ignoreHorizontalMargins;
        public static final int FormInputEditText_inhibitErrorClearOnTextChanged = R.styleable.FormInputEditText_inhibitErrorClearOnTextChanged;
        public static final int FormInputEditText_inputAccessibilityTransformation = R.styleable.FormInputEditText_inputAccessibilityTransformation;
        public static final int FormInputEditText_inputContentDescription = R.styleable.FormInputEditText_inputContentDescription;
        public static final int FormInputEditText_inputHint = R.styleable.FormInputEditText_inputHint;
        public static final int FormInputEditText_maxLength = R.styleable.FormInputEditText_maxLength;
        public static final int FormInputEditText_maxLines = R.styleable.FormInputEditText_maxLines;
        public static final int FormInputEditText_multiLine = R.styleable.FormInputEditText_multiLine;
        public static final int FormInputEditText_reassignedClearViewId = R.styleable.FormInputEditText_reassignedClearViewId;
        public static final int FormInputEditText_reassignedEditTextViewId = R.styleable.FormInputEditText_reassignedEditTextViewId;
        public static final int FormInputEditText_reassignedErrorViewId = R.styleable.FormInputEditText_reassignedErrorViewId;
        public static final int FormInputEditText_reassignedInputLayoutViewId = R.styleable.FormInputEditText_reassignedInputLayoutViewId;
        public static final int FormInputEditText_separator = R.styleable.FormInputEditText_separator;
        public static final int FormInputEditText_showCharCount = R.styleable.FormInputEditText_showCharCount;
        public static final int FormInputEditText_useClearButton = R.styleable.FormInputEditText_useClearButton;
        public static final int NabSearchActionView_actionIcon = R.styleable.NabSearchActionView_actionIcon;
        public static final int NabSearchActionView_actionText = R.styleable.NabSearchActionView_actionText;
        public static final int NabSearchActionView_actionVisible = R.styleable.NabSearchActionView_actionVisible;
        public static final int NabSearchActionView_disabledActionIcon = R.styleable.NabSearchActionView_disabledActionIcon;
        public static final int NabSearchActionView_placeholderText = R.styleable.NabSearchActionView_placeholderText;
        public static final int NabSearchActionView_searchHint = R.styleable.NabSearchActionView_searchHint;
        public static final int NabSearchActionView_searchHintTextColor = R.styleable.NabSearchActionView_searchHintTextColor;
        public static final int NabSearchActionView_searchVisible = R.styleable.NabSearchActionView_searchVisible;
        /**
         * This searchHint index belongs to NabSearchViewBehaviour and is separate from
         * NabSearchActionView_searchHint, because each index is a position in its own array; the
         * two may name the same attribute yet hold different numbers.
         */
        public static final int NabSearchViewBehaviour_searchHint = R.styleable.NabSearchViewBehaviour_searchHint;
        /**
         * The nabtab_ prefix of these attributes carries into the index names, as in
         * NabTabLayoutView_nabtab_fontsize.
         */
        public static final int NabTabLayoutView_nabtab_divider_color = R.styleable.NabTabLayoutView_nabtab_divider_color;
        public static final int NabTabLayoutView_nabtab_divider_padding = R.styleable.NabTabLayoutView_nabtab_divider_padding;
        public static final int NabTabLayoutView_nabtab_fontsize = R.styleable.NabTabLayoutView_nabtab_fontsize;
        public static final int NabTabLayoutView_nabtab_selected_indicator_color = R.styleable.NabTabLayoutView_nabtab_selected_indicator_color;
        public static final int NabTabLayoutView_nabtab_selected_text_color = R.styleable.NabTabLayoutView_nabtab_selected_text_color;
        public static final int NabTabLayoutView_nabtab_unselected_indicator_color = R.styleable.NabTabLayoutView_nabtab_unselected_indicator_color;
        public static final int NabTabLayoutView_nabtab_unselected_text_color = R.styleable.NabTabLayoutView_nabtab_unselected_text_color;
        /**
         * These indexes are meaningful only with the NabTwoColumnLabelValueRow array; using them
         * with another styleable reads an unrelated attribute.
         */
        public static final int NabTwoColumnLabelValueRow_label = R.styleable.NabTwoColumnLabelValueRow_label;
        public static final int NabTwoColumnLabelValueRow_label_color = R.styleable.NabTwoColumnLabelValueRow_label_color;
        public static final int NabTwoColumnLabelValueRow_label_font = R.styleable.NabTwoColumnLabelValueRow_label_font;
        public static final int NabTwoColumnLabelValueRow_label_font_size = R.styleable.NabTwoColumnLabelValueRow_label_font_size;
        public static final int NabTwoColumnLabelValueRow_label_layout_weight = R.styleable.NabTwoColumnLabelValueRow_label_layout_weight;
        public static final int NabTwoColumnLabelValueRow_label_style = R.styleable.NabTwoColumnLabelValueRow_label_style;
        public static final int NabTwoColumnLabelValueRow_overall_padding_bottom = R.styleable.NabTwoColumnLabelValueRow_overall_padding_bottom;
        public static final int NabTwoColumnLabelValueRow_overall_padding_left = R.styleable.NabTwoColumnLabelValueRow_overall_padding_left;
        public static final int NabTwoColumnLabelValueRow_overall_padding_right = R.styleable.NabTwoColumnLabelValueRow_overall_padding_right;
        public static final int NabTwoColumnLabelValueRow_overall_padding_top = R.styleable.NabTwoColumnLabelValueRow_overall_padding_top;
        public static final int NabTwoColumnLabelValueRow_right_justify_value = R.styleable.NabTwoColumnLabelValueRow_right_justify_value;
        public static final int NabTwoColumnLabelValueRow_value = R.styleable.NabTwoColumnLabelValueRow_value;
        public static final int NabTwoColumnLabelValueRow_value_color = R.styleable.NabTwoColumnLabelValueRow_value_color;
        public static final int NabTwoColumnLabelValueRow_value_font = R.styleable.NabTwoColumnLabelValueRow_value_font;
        public static final int NabTwoColumnLabelValueRow_value_font_size = R.styleable.NabTwoColumnLabelValueRow_value_font_size;
        public static final int NabTwoColumnLabelValueRow_value_style = R.styleable.NabTwoColumnLabelValueRow_value_style;
        public static final int NabTwoColumnLabelValueRow_wrap_label = R.styleable.NabTwoColumnLabelValueRow_wrap_label;
    }

    /**
     * String ids under their own resource names, unlike StringResources below, whose fields add a
     * txt_ prefix.
     */
    public static final class StringRes2 {
        public static final int accessibility_characters_count = R.string.accessibility_characters_count;
        public static final int accessibility_max_characters_count = R.string.accessibility_max_characters_count;
        public static final int nab_accessibility_external_link_button = R.string.nab_accessibility_external_link_button;
        public static final int txt_button_suffix = R.string.txt_button_suffix;
        public static final int txt_character_count = R.string.txt_character_count;
        public static final int txt_clear_edit_box = R.string.txt_clear_edit_box;
        public static final int txt_clear_edit_box_accessibility_format = R.string.txt_clear_edit_box_accessibility_format;
        public static final int txt_max_character_count = R.string.txt_max_character_count;
    }

    /**
     * Each field adds txt_ to its resource name: txt_end_date is end_date, txt_go_to is go_to,
     * txt_scheduled_date is scheduled_date and txt_todays_date is todays_date.
     */
    public static final class StringResources {
        public static final int txt_end_date = R.string.end_date;
        public static final int txt_go_to = R.string.go_to;
        public static final int txt_scheduled_date = R.string.scheduled_date;
        public static final int txt_todays_date = R.string.todays_date;
    }

    /**
     * Colour ids, under unchanged resource names.
     */
    public static final class ColorResources {
        public static final int grey_b5 = R.color.grey_b5;
        public static final int red = R.color.red;
    }

    /**
     * Dimension ids. The size each one names is resolved for the current configuration when it is
     * read, while the id itself stays fixed.
     */
    public static final class DimenResources {
        public static final int default_layout_padding = R.dimen.default_layout_padding;
        public static final int large_layout_padding = R.dimen.large_layout_padding;
        public static final int nab_tablayout_default_bubblesize = R.dimen.nab_tablayout_default_bubblesize;
        public static final int nab_tablayout_default_bubbletextsize = R.dimen.nab_tablayout_default_bubbletextsize;
    }

    /**
     * Drawable ids, again under unchanged resource names.
     */
    public static final class DrawableResources {
        public static final int ic_chevron = R.drawable.ic_chevron;
        public static final int ic_external_link_red = R.drawable.ic_external_link_red;
    }
}
