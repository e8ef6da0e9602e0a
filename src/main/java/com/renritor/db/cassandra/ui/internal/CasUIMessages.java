/*
 * Binds the Cassandra UI's translatable strings. Each public static String field is filled at
 * class load from the CasResources message bundle, and the other classes read the fields directly
 * as labels, tooltips and titles.
 */
package com.renritor.db.cassandra.ui.internal;

import org.eclipse.osgi.util.NLS;

public class CasUIMessages extends NLS {
    /**
     * Base name of the properties bundle; NLS looks up one key per field name, so renaming a field
     * without renaming its key leaves that field without its text.
     */
    private static final String BUNDLE_NAME = "com.renritor.db.cassandra.ui.internal.CasResources"; //$NON-NLS-1$

    /**
     * Labels and tooltips for the main connection page.
     */
    public static String connection_page_checkbox_enable_query_tracing;

    public static String connection_page_checkbox_tip_enable_cql_queries;

    public static String connection_page_checkbox_use_ssl;

    public static String connection_page_group_connection_setings;

    public static String connection_page_group_misc;

    public static String connection_page_label_combo_default_consistency_level;

    public static String connection_page_label_combo_tip_default_consistency_level;

    public static String connection_page_label_text_host;

    public static String connection_page_label_text_keyspace;

    public static String connection_page_label_text_datacenter;

    public static String connection_page_label_text_port;

    public static String connection_page_label_text_user;

    public static String connection_page_link_text_ssl_settings;

    public static String connection_page_tip_text_contact_point;

    /**
     * Texts for the TCP socket settings page.
     */
    public static String settings_page_checkbox_keep_alive;

    public static String settings_page_checkbox_reuse_address;

    public static String settings_page_checkbox_tcp_no_delay;

    public static String settings_page_checkbox_tip_keep_whether_tcp;

    public static String settings_page_checkbox_tip_tcp_no_delay;

    public static String settings_page_checkbox_tip_wether_reuse_address;

    public static String settings_page_group_timeouts;

    public static String settings_page_label_spinner_connect_timeout;

    public static String settings_page_label_spinner_read_timeout;

    public static String settings_page_label_spinner_receive_buffer_size;

    public static String settings_page_label_spinner_send_buffer_size;

    public static String settings_page_label_spinner_solinger;

    public static String settings_page_label_spinner_tip_connect_timeout;

    public static String settings_page_label_spinner_tip_read_timeout;

    public static String settings_page_label_spinner_tip_receive_buffer_size;

    public static String settings_page_label_spinner_tip_send_buffer_size;

    public static String settings_page_label_spinner_tip_solinger;

    public static String settings_page_link_online_documentation;

    public static String settings_page_text_tcp_settings_controls;

    public static String settings_page_title_cas_tcp_settings;

    public static String settings_page_title_description;

    public static String connection_ssl_page_tooltip;

    /**
     * Texts used by the index creation page.
     */
    public static String index_configurator_page_label;

    public static String index_configurator_page_checkbox_custom;

    public static String index_configurator_page_text_index_class;

    /**
     * Column and label texts for query trace output.
     */
    public static String query_trace_events;

    public static String query_trace_event;

    public static String query_trace_time;

    public static String query_trace_source;

    public static String query_trace_thread;

    public static String query_trace_info;

    public static String query_trace_queried_host;

    public static String query_trace_tried_hosts;

    public static String query_trace_consistency_level;

    public static String query_trace_read_job;

    public static String settings_page_address_translator;

    public static String settings_page_address_translator_tip;
    /**
     * Runs once when the class is first used, so every field is set before any caller reads it.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, CasUIMessages.class);
    }

    /**
     * No instances are made; all access goes through the static fields.
     */
    private CasUIMessages() {}
}
