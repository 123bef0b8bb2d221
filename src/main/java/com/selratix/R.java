package com.selratix;

/**
 * Helper class that will expose resources via an integer or an array of integers.
 * This integer or array of integers can then be used to reference the actual resources.
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 0x7f020004;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 0x7f040006;

    public static int ic_launcher_foreground = 0x7f040007;
  }

  public static final class font {
    private font() {}

    public static int jetbrains_mono = 0x7f050000;

    public static int plus_jakarta_sans = 0x7f050001;

    public static int space_grotesk = 0x7f050002;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f090000;

    public static int ic_launcher_round = 0x7f090001;
  }

  public static final class string {
    private string() {}

    public static int afternoon_filter = 0x7f0a0000;

    public static int all_day_filter = 0x7f0a0001;

    public static int app_name = 0x7f0a0003;

    public static int app_tagline = 0x7f0a0004;

    public static int back_button_desc = 0x7f0a0005;

    public static int clear_search_desc = 0x7f0a000d;

    public static int coordinates_disclaimer = 0x7f0a0010;

    public static int corridor_all = 0x7f0a0011;

    public static int corridor_bawada = 0x7f0a0012;

    public static int corridor_central = 0x7f0a0013;

    public static int corridor_kagal = 0x7f0a0014;

    public static int corridor_kalamba = 0x7f0a0015;

    public static int corridor_shiroli = 0x7f0a0016;

    public static int dataset_audit_subtitle = 0x7f0a0017;

    public static int dataset_audit_title = 0x7f0a0018;

    public static int departing_soon_header = 0x7f0a001b;

    public static int direct_routes_header = 0x7f0a001c;

    public static int display_preferences_title = 0x7f0a001d;

    public static int evening_filter = 0x7f0a001f;

    public static int favorite_add_desc = 0x7f0a0020;

    public static int favorite_remove_desc = 0x7f0a0021;

    public static int filter_all_stops = 0x7f0a0022;

    public static int filter_destinations_placeholder = 0x7f0a0023;

    public static int filter_favorites = 0x7f0a0024;

    public static int filter_major_hubs = 0x7f0a0025;

    public static int find_buses_action = 0x7f0a0026;

    public static int first_bus_tomorrow = 0x7f0a0027;

    public static int from_stop_label = 0x7f0a0028;

    public static int from_stop_placeholder = 0x7f0a0029;

    public static int home_hero_subtitle = 0x7f0a002a;

    public static int home_hero_title = 0x7f0a002b;

    public static int lang_english_first = 0x7f0a002e;

    public static int lang_marathi_first = 0x7f0a002f;

    public static int language_display_label = 0x7f0a0030;

    public static int loading_dataset_subtitle = 0x7f0a0031;

    public static int loading_dataset_title = 0x7f0a0032;

    public static int major_hubs_header = 0x7f0a006c;

    public static int map_disclaimer = 0x7f0a006d;

    public static int map_schematic_badge = 0x7f0a006e;

    public static int map_screen_title = 0x7f0a006f;

    public static int maps_unavailable = 0x7f0a0070;

    public static int morning_filter = 0x7f0a0071;

    public static int nav_home = 0x7f0a0072;

    public static int nav_map = 0x7f0a0073;

    public static int nav_saved = 0x7f0a0074;

    public static int nav_stops = 0x7f0a0075;

    public static int next_departure_label = 0x7f0a0077;

    public static int night_filter = 0x7f0a0078;

    public static int no_active_service = 0x7f0a0079;

    public static int no_matching_routes_body = 0x7f0a007a;

    public static int no_matching_routes_title = 0x7f0a007b;

    public static int no_saved_items_body = 0x7f0a007c;

    public static int no_saved_items_title = 0x7f0a007d;

    public static int notes_only_filter = 0x7f0a007f;

    public static int offline_ready_badge = 0x7f0a0080;

    public static int open_in_maps = 0x7f0a0081;

    public static int order_board = 0x7f0a0082;

    public static int order_chronological = 0x7f0a0083;

    public static int recent_searches_header = 0x7f0a0086;

    public static int reset_zoom_desc = 0x7f0a0087;

    public static int route_notes_title = 0x7f0a0088;

    public static int routes_from_stop_title = 0x7f0a0089;

    public static int saved_routes_section = 0x7f0a008a;

    public static int saved_screen_title = 0x7f0a008b;

    public static int saved_stops_section = 0x7f0a008c;

    public static int schedule_grid_title = 0x7f0a008d;

    public static int sort_alphabetical = 0x7f0a008f;

    public static int sort_by_routes = 0x7f0a0090;

    public static int source_board_label = 0x7f0a0091;

    public static int stops_screen_title = 0x7f0a0096;

    public static int stops_search_placeholder = 0x7f0a0097;

    public static int swap_stops_desc = 0x7f0a0098;

    public static int theme_dark = 0x7f0a009c;

    public static int theme_light = 0x7f0a009d;

    public static int theme_mode_label = 0x7f0a009e;

    public static int theme_system = 0x7f0a009f;

    public static int time_format_label = 0x7f0a00a0;

    public static int to_dest_label = 0x7f0a00a1;

    public static int to_dest_placeholder = 0x7f0a00a2;
  }

  public static final class style {
    private style() {}

    public static int Theme_SelraTix = 0x7f0b000a;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f0d0000;

    public static int data_extraction_rules = 0x7f0d0001;
  }
}
