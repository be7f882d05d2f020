/*
 * Turns Android layout resource ids and root-view tag strings into data binding objects for the
 * app's 41 layouts, and maps binding variable ids to names. Two static tables set the order of
 * work. INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small index from 1 to 41, and
 * getDataBinder switches on that index, then checks the root view's tag before it builds the
 * matching binding class. InnerLayoutIdLookup runs the other way, from a tag string back to a
 * resource id, for getLayoutId. The three tables and the switch must list the same layouts with
 * the same tag strings, or lookups in one direction will fail where the other succeeds.
 */
package jp.co.lorletia.android.tepra2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.lorletia.android.tepra2.databinding.FragmentAddObjectBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentAddPourBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentBarcodeSettingsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentCatalogBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentCatalogDownloadBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentContactsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentContactsSettingsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentCopyrightBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentCsvParamBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentDocumentViewBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentFilelistBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentFolderlistBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentFolderlistMoveBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentFontlistBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentImagesettingsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentIsaacCatalogBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentLicenseBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentLicenseDetailBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentModeSelectBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentNewFolderBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentNoticeBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentOuterFrameBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentPageListBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentPourSettingsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentPrintRangeBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentPrintSettingsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentPrivacyBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentSerialTextBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentSettingsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentSignBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentSortSettingsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentTextsettingsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.FragmentTranslateBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.ViewFontSettingsBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.ViewGlobalMenuBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.ViewInfoPanelBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.ViewPrintProgressBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.ViewTableDataBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.ViewTableInputBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.ViewTableMenuBindingImpl;
import jp.co.lorletia.android.tepra2.databinding.ViewTextInputBindingImpl;

/**
 * Answers the data binding library's mapper queries for this module's layouts and passes the base
 * adapters mapper up as a dependency. It keeps no per-instance state: every table is static and
 * filled once when its class initialises, so one instance or many behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * These constants are private switch indexes, numbered 1 to 41 with no gaps. Zero is left
     * unused on purpose, because SparseIntArray.get returns 0 for a missing key and getDataBinder
     * reads a result of 0 or less as "not one of ours".
     */
    private static final int LAYOUT_FRAGMENTADDOBJECT = 1;

    private static final int LAYOUT_FRAGMENTADDPOUR = 2;

    private static final int LAYOUT_FRAGMENTBARCODESETTINGS = 3;

    private static final int LAYOUT_FRAGMENTCATALOG = 4;

    private static final int LAYOUT_FRAGMENTCATALOGDOWNLOAD = 5;

    private static final int LAYOUT_FRAGMENTCONTACTS = 6;

    private static final int LAYOUT_FRAGMENTCONTACTSSETTINGS = 7;

    private static final int LAYOUT_FRAGMENTCOPYRIGHT = 8;

    private static final int LAYOUT_FRAGMENTCSVPARAM = 9;

    private static final int LAYOUT_FRAGMENTDOCUMENTVIEW = 10;

    private static final int LAYOUT_FRAGMENTFILELIST = 11;

    private static final int LAYOUT_FRAGMENTFOLDERLIST = 12;

    private static final int LAYOUT_FRAGMENTFOLDERLISTMOVE = 13;

    private static final int LAYOUT_FRAGMENTFONTLIST = 14;

    private static final int LAYOUT_FRAGMENTIMAGESETTINGS = 15;

    private static final int LAYOUT_FRAGMENTISAACCATALOG = 16;

    private static final int LAYOUT_FRAGMENTLICENSE = 17;

    private static final int LAYOUT_FRAGMENTLICENSEDETAIL = 18;

    private static final int LAYOUT_FRAGMENTMODESELECT = 19;

    private static final int LAYOUT_FRAGMENTNEWFOLDER = 20;

    /**
     * Each index is used in two places, the put call in the static block and a case label in the
     * switch. A new layout needs a new number in both, and a reused number would send two resource
     * ids to the same case.
     */
    private static final int LAYOUT_FRAGMENTNOTICE = 21;

    private static final int LAYOUT_FRAGMENTOUTERFRAME = 22;

    private static final int LAYOUT_FRAGMENTPAGELIST = 23;

    private static final int LAYOUT_FRAGMENTPOURSETTINGS = 24;

    private static final int LAYOUT_FRAGMENTPRINTRANGE = 25;

    private static final int LAYOUT_FRAGMENTPRINTSETTINGS = 26;

    private static final int LAYOUT_FRAGMENTPRIVACY = 27;

    private static final int LAYOUT_FRAGMENTSERIALTEXT = 28;

    private static final int LAYOUT_FRAGMENTSETTINGS = 29;

    private static final int LAYOUT_FRAGMENTSIGN = 30;

    private static final int LAYOUT_FRAGMENTSORTSETTINGS = 31;

    private static final int LAYOUT_FRAGMENTTEXTSETTINGS = 32;

    private static final int LAYOUT_FRAGMENTTRANSLATE = 33;

    /**
     * The view_ layouts continue the same numbering after the fragment_ layouts and go through
     * exactly the same path. Nothing treats the two groups differently.
     */
    private static final int LAYOUT_VIEWFONTSETTINGS = 34;

    private static final int LAYOUT_VIEWGLOBALMENU = 35;

    private static final int LAYOUT_VIEWINFOPANEL = 36;

    private static final int LAYOUT_VIEWPRINTPROGRESS = 37;

    private static final int LAYOUT_VIEWTABLEDATA = 38;

    private static final int LAYOUT_VIEWTABLEINPUT = 39;

    private static final int LAYOUT_VIEWTABLEMENU = 40;

    /**
     * 41 is the highest index. It equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP
     * and to InnerLayoutIdLookup.sKeys, so those sizes should change when a layout is added.
     */
    private static final int LAYOUT_VIEWTEXTINPUT = 41;

    /**
     * Maps an R.layout resource id (the key) to one of the LAYOUT_ indexes above (the value).
     * SparseIntArray keeps its keys sorted and finds them by binary search, so the large resource
     * ids cost no more to look up than small ones. Capacity 41 fits every entry without growing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

    static {
        // Each put links a resource id to its index, and the order of the puts does not matter. If
        // two resource ids were the same, the later put would overwrite the earlier one, but each
        // layout has its own resource id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_add_object, LAYOUT_FRAGMENTADDOBJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_add_pour, LAYOUT_FRAGMENTADDPOUR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_barcode_settings, LAYOUT_FRAGMENTBARCODESETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_catalog, LAYOUT_FRAGMENTCATALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_catalog_download, LAYOUT_FRAGMENTCATALOGDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_contacts_settings, LAYOUT_FRAGMENTCONTACTSSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_copyright, LAYOUT_FRAGMENTCOPYRIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_csv_param, LAYOUT_FRAGMENTCSVPARAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_document_view, LAYOUT_FRAGMENTDOCUMENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_filelist, LAYOUT_FRAGMENTFILELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_folderlist, LAYOUT_FRAGMENTFOLDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_folderlist_move, LAYOUT_FRAGMENTFOLDERLISTMOVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_fontlist, LAYOUT_FRAGMENTFONTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_imagesettings, LAYOUT_FRAGMENTIMAGESETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_isaac_catalog, LAYOUT_FRAGMENTISAACCATALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_license, LAYOUT_FRAGMENTLICENSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_license_detail, LAYOUT_FRAGMENTLICENSEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_mode_select, LAYOUT_FRAGMENTMODESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_new_folder, LAYOUT_FRAGMENTNEWFOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_outer_frame, LAYOUT_FRAGMENTOUTERFRAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_page_list, LAYOUT_FRAGMENTPAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_pour_settings, LAYOUT_FRAGMENTPOURSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_print_range, LAYOUT_FRAGMENTPRINTRANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_print_settings, LAYOUT_FRAGMENTPRINTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_serial_text, LAYOUT_FRAGMENTSERIALTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_sign, LAYOUT_FRAGMENTSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_sort_settings, LAYOUT_FRAGMENTSORTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_textsettings, LAYOUT_FRAGMENTTEXTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.fragment_translate, LAYOUT_FRAGMENTTRANSLATE);
        // Same mapping for the view_ layouts. Here the resource id decides the case, and the tag
        // string is checked again later inside that case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.view_font_settings, LAYOUT_VIEWFONTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.view_global_menu, LAYOUT_VIEWGLOBALMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.view_info_panel, LAYOUT_VIEWINFOPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.view_print_progress, LAYOUT_VIEWPRINTPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.view_table_data, LAYOUT_VIEWTABLEDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.view_table_input, LAYOUT_VIEWTABLEINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.view_table_menu, LAYOUT_VIEWTABLEMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.lorletia.android.tepra2.R.layout.view_text_input, LAYOUT_VIEWTEXTINPUT);
    }

    /**
     * Builds the binding for a single root view. First it finds the layout's index from the
     * resource id. Then it requires the root view to carry a tag and picks the one binding class
     * whose tag string matches exactly. It returns null for a layoutId not in the table, and
     * throws for a known layout with a missing or wrong tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // If layoutId is not in the table, get returns the default 0. The test below then skips
        // every check and the method returns null, so another mapper can handle that layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The test is > 0 instead of != 0 so that only the positive indexes 1 to 41 reach the
        // switch. Each of those numbers has a case below.
        if(localizedLayoutId > 0) {
            // The layout's root view carries a tag string that ties the view to its layout and
            // variant, and every case below needs that tag to choose a binding class.
            final Object tag = view.getTag();
            // A null tag on a known layout stops here with a RuntimeException, before the switch.
            // So a case body never has to compare against null, and a caller never gets null back
            // for a layout this mapper owns.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Switching on the dense index avoids repeating long resource-id constants as case
            // labels. Every case has the same shape: an exact tag match builds the binding, and
            // anything else throws IllegalArgumentException.
            switch(localizedLayoutId) {
                // The tag check is written as the constant string's equals(tag), so a tag that is
                // not a String (an Integer, say) simply does not match. No cast is needed and no
                // ClassCastException can occur.
                case  LAYOUT_FRAGMENTADDOBJECT: {
                    // The "_0" suffix is part of the expected tag. Only that exact string is
                    // accepted here, and any other suffix or prefix takes the throw path below.
                    if ("layout/fragment_add_object_0".equals(tag)) {
                        return new FragmentAddObjectBindingImpl(component, view);
                    }
                    // A known layout with a tag that does not match means the view came from a
                    // different layout or variant. This throws rather than returning null, so the
                    // error shows up at the binding call and is not deferred into a later
                    // NullPointerException.
                    throw new IllegalArgumentException("The tag for fragment_add_object is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTADDPOUR: {
                    if ("layout/fragment_add_pour_0".equals(tag)) {
                        return new FragmentAddPourBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_pour is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBARCODESETTINGS: {
                    if ("layout/fragment_barcode_settings_0".equals(tag)) {
                        return new FragmentBarcodeSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_barcode_settings is invalid. Received: " + tag);
                }
                // Example: layoutId = R.layout.fragment_catalog gives index 4 from the table,
                // which lands here. A tag of "layout/fragment_catalog_0" returns a new
                // FragmentCatalogBindingImpl, and a tag of "layout/fragment_catalog_download_0"
                // throws, because equals compares the whole string.
                case  LAYOUT_FRAGMENTCATALOG: {
                    if ("layout/fragment_catalog_0".equals(tag)) {
                        return new FragmentCatalogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
                }
                // fragment_catalog_download has its own resource id and index 5, so it reaches
                // this case directly and never passes through the fragment_catalog case above.
                case  LAYOUT_FRAGMENTCATALOGDOWNLOAD: {
                    if ("layout/fragment_catalog_download_0".equals(tag)) {
                        return new FragmentCatalogDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_catalog_download is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTACTS: {
                    if ("layout/fragment_contacts_0".equals(tag)) {
                        return new FragmentContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTACTSSETTINGS: {
                    if ("layout/fragment_contacts_settings_0".equals(tag)) {
                        return new FragmentContactsSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contacts_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOPYRIGHT: {
                    if ("layout/fragment_copyright_0".equals(tag)) {
                        return new FragmentCopyrightBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_copyright is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCSVPARAM: {
                    if ("layout/fragment_csv_param_0".equals(tag)) {
                        return new FragmentCsvParamBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_csv_param is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDOCUMENTVIEW: {
                    if ("layout/fragment_document_view_0".equals(tag)) {
                        return new FragmentDocumentViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_document_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFILELIST: {
                    if ("layout/fragment_filelist_0".equals(tag)) {
                        return new FragmentFilelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_filelist is invalid. Received: " + tag);
                }
                // Because the match is exact, "layout/fragment_folderlist_move_0" does not satisfy
                // this case even though it starts with the same text. That layout is handled by
                // index 13 below.
                case  LAYOUT_FRAGMENTFOLDERLIST: {
                    if ("layout/fragment_folderlist_0".equals(tag)) {
                        return new FragmentFolderlistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_folderlist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFOLDERLISTMOVE: {
                    if ("layout/fragment_folderlist_move_0".equals(tag)) {
                        return new FragmentFolderlistMoveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_folderlist_move is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFONTLIST: {
                    if ("layout/fragment_fontlist_0".equals(tag)) {
                        return new FragmentFontlistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fontlist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIMAGESETTINGS: {
                    if ("layout/fragment_imagesettings_0".equals(tag)) {
                        return new FragmentImagesettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_imagesettings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTISAACCATALOG: {
                    if ("layout/fragment_isaac_catalog_0".equals(tag)) {
                        return new FragmentIsaacCatalogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_isaac_catalog is invalid. Received: " + tag);
                }
                // Same rule here: a view tagged "layout/fragment_license_detail_0" but passed with
                // fragment_license's resource id throws in this case and is not built as a
                // license-detail binding.
                case  LAYOUT_FRAGMENTLICENSE: {
                    if ("layout/fragment_license_0".equals(tag)) {
                        return new FragmentLicenseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLICENSEDETAIL: {
                    if ("layout/fragment_license_detail_0".equals(tag)) {
                        return new FragmentLicenseDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_license_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMODESELECT: {
                    if ("layout/fragment_mode_select_0".equals(tag)) {
                        return new FragmentModeSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mode_select is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWFOLDER: {
                    if ("layout/fragment_new_folder_0".equals(tag)) {
                        return new FragmentNewFolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_folder is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOTICE: {
                    if ("layout/fragment_notice_0".equals(tag)) {
                        return new FragmentNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOUTERFRAME: {
                    if ("layout/fragment_outer_frame_0".equals(tag)) {
                        return new FragmentOuterFrameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_outer_frame is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAGELIST: {
                    if ("layout/fragment_page_list_0".equals(tag)) {
                        return new FragmentPageListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_page_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPOURSETTINGS: {
                    if ("layout/fragment_pour_settings_0".equals(tag)) {
                        return new FragmentPourSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pour_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRINTRANGE: {
                    if ("layout/fragment_print_range_0".equals(tag)) {
                        return new FragmentPrintRangeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_print_range is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRINTSETTINGS: {
                    if ("layout/fragment_print_settings_0".equals(tag)) {
                        return new FragmentPrintSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_print_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRIVACY: {
                    if ("layout/fragment_privacy_0".equals(tag)) {
                        return new FragmentPrivacyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSERIALTEXT: {
                    if ("layout/fragment_serial_text_0".equals(tag)) {
                        return new FragmentSerialTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_serial_text is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSIGN: {
                    if ("layout/fragment_sign_0".equals(tag)) {
                        return new FragmentSignBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSORTSETTINGS: {
                    if ("layout/fragment_sort_settings_0".equals(tag)) {
                        return new FragmentSortSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sort_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTEXTSETTINGS: {
                    if ("layout/fragment_textsettings_0".equals(tag)) {
                        return new FragmentTextsettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_textsettings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRANSLATE: {
                    if ("layout/fragment_translate_0".equals(tag)) {
                        return new FragmentTranslateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_translate is invalid. Received: " + tag);
                }
                // The view_ cases build their bindings with the same component and view arguments
                // as the fragment_ cases. Only the class and the expected tag differ.
                case  LAYOUT_VIEWFONTSETTINGS: {
                    if ("layout/view_font_settings_0".equals(tag)) {
                        return new ViewFontSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_font_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWGLOBALMENU: {
                    if ("layout/view_global_menu_0".equals(tag)) {
                        return new ViewGlobalMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_global_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWINFOPANEL: {
                    if ("layout/view_info_panel_0".equals(tag)) {
                        return new ViewInfoPanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_info_panel is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPRINTPROGRESS: {
                    if ("layout/view_print_progress_0".equals(tag)) {
                        return new ViewPrintProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_print_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTABLEDATA: {
                    if ("layout/view_table_data_0".equals(tag)) {
                        return new ViewTableDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_table_data is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTABLEINPUT: {
                    if ("layout/view_table_input_0".equals(tag)) {
                        return new ViewTableInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_table_input is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTABLEMENU: {
                    if ("layout/view_table_menu_0".equals(tag)) {
                        return new ViewTableMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_table_menu is invalid. Received: " + tag);
                }
                // Index 41 is the last case. A new layout needs a case here, a put in the static
                // block, and a matching tag string in InnerLayoutIdLookup.
                case  LAYOUT_VIEWTEXTINPUT: {
                    if ("layout/view_text_input_0".equals(tag)) {
                        return new ViewTextInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_text_input is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known index
        // either returns a binding or throws inside its case.
        return null;
    }

    /**
     * Variant for a layout whose root is an array of views. It returns null for an empty or null
     * array and for unknown layouts. For a known layout it checks that the first view has a tag,
     * and it builds no binding on any path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checking the array first keeps views[0] below from throwing
        // ArrayIndexOutOfBoundsException or NullPointerException. Null and zero-length arrays both
        // give null.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource-id to index lookup as the single-view method: 0 for an unknown layout, 1
        // to 41 for a known one.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view in the array is examined. Tags on the other views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A known layout whose first view has no tag fails here with the same message as
                // the single-view method.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every known layout with a tagged first view also comes out here as null, because no case
        // builds a binding from a view array.
        return null;
    }
    /**
     * Turns a root-view tag back into its R.layout resource id through InnerLayoutIdLookup. It
     * returns 0 for a null tag or an unknown tag, so 0 means "not found" to the caller. Example:
     * "layout/view_text_input_0" gives R.layout.view_text_input, while "layout/view_text_input_1"
     * is not a key and gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check comes before the map lookup. HashMap.get(null) would only look up a null
        // key, which is never stored, so returning 0 early gives the same result by a shorter
        // path.
        if (tag == null) {
            return 0;
        }
        // The first use of InnerLayoutIdLookup here starts its class initialisation, so the
        // 41-entry map is built only once a tag lookup is needed. The JVM makes that
        // initialisation run once and be visible to every thread.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The map holds Integer, so a missing key gives null. The conditional turns that into 0
        // before unboxing, which avoids a NullPointerException on the int return.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name of a binding variable id from InnerBrLookup. For an id other than 0, 1 or
     * 2, SparseArray.get returns null, and that null is passed straight to the caller.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the mappers this one depends on, so the library also asks them about layouts and
     * variable ids this class does not know. The list is sized for its single entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new base-adapters mapper is created on each call. The list is built fresh each time as
        // well, so a caller that changes it does not affect later calls.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the table of binding variable ids, in a nested class so that it is initialised only
     * when convertBrIdToString first uses it.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 3 matches the three puts below, so the array never grows.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Id 0 names "_all", and ids 1 and 2 name the two variables used by this module's
            // layouts. A new variable needs a new id and name here.
            sKeys.put(0, "_all");
            sKeys.put(1, "fragment");
            sKeys.put(2, "viewModel");
        }
    }

    /**
     * Holds the reverse map from tag string to resource id used by getLayoutId, kept in its own
     * nested class so it is built only on first use.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the requested capacity of 41 up to a table of 64. With the default 0.75
         * load factor that allows 48 entries before a resize, so the 41 puts below never trigger
         * one.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

        static {
            // Each key must be exactly the tag string that the matching case in getDataBinder
            // compares against, and each value the same resource id used in
            // INTERNAL_LAYOUT_ID_LOOKUP. If the three drift apart, a tag can resolve here to a
            // layout whose case then rejects it.
            sKeys.put("layout/fragment_add_object_0", jp.co.lorletia.android.tepra2.R.layout.fragment_add_object);
            sKeys.put("layout/fragment_add_pour_0", jp.co.lorletia.android.tepra2.R.layout.fragment_add_pour);
            sKeys.put("layout/fragment_barcode_settings_0", jp.co.lorletia.android.tepra2.R.layout.fragment_barcode_settings);
            sKeys.put("layout/fragment_catalog_0", jp.co.lorletia.android.tepra2.R.layout.fragment_catalog);
            sKeys.put("layout/fragment_catalog_download_0", jp.co.lorletia.android.tepra2.R.layout.fragment_catalog_download);
            sKeys.put("layout/fragment_contacts_0", jp.co.lorletia.android.tepra2.R.layout.fragment_contacts);
            sKeys.put("layout/fragment_contacts_settings_0", jp.co.lorletia.android.tepra2.R.layout.fragment_contacts_settings);
            sKeys.put("layout/fragment_copyright_0", jp.co.lorletia.android.tepra2.R.layout.fragment_copyright);
            sKeys.put("layout/fragment_csv_param_0", jp.co.lorletia.android.tepra2.R.layout.fragment_csv_param);
            sKeys.put("layout/fragment_document_view_0", jp.co.lorletia.android.tepra2.R.layout.fragment_document_view);
            sKeys.put("layout/fragment_filelist_0", jp.co.lorletia.android.tepra2.R.layout.fragment_filelist);
            sKeys.put("layout/fragment_folderlist_0", jp.co.lorletia.android.tepra2.R.layout.fragment_folderlist);
            sKeys.put("layout/fragment_folderlist_move_0", jp.co.lorletia.android.tepra2.R.layout.fragment_folderlist_move);
            sKeys.put("layout/fragment_fontlist_0", jp.co.lorletia.android.tepra2.R.layout.fragment_fontlist);
            sKeys.put("layout/fragment_imagesettings_0", jp.co.lorletia.android.tepra2.R.layout.fragment_imagesettings);
            sKeys.put("layout/fragment_isaac_catalog_0", jp.co.lorletia.android.tepra2.R.layout.fragment_isaac_catalog);
            sKeys.put("layout/fragment_license_0", jp.co.lorletia.android.tepra2.R.layout.fragment_license);
            sKeys.put("layout/fragment_license_detail_0", jp.co.lorletia.android.tepra2.R.layout.fragment_license_detail);
            sKeys.put("layout/fragment_mode_select_0", jp.co.lorletia.android.tepra2.R.layout.fragment_mode_select);
            sKeys.put("layout/fragment_new_folder_0", jp.co.lorletia.android.tepra2.R.layout.fragment_new_folder);
            // A key put twice would keep only the later resource id, and the map would silently
            // hold 40 entries. Each tag string appears once.
            sKeys.put("layout/fragment_notice_0", jp.co.lorletia.android.tepra2.R.layout.fragment_notice);
            sKeys.put("layout/fragment_outer_frame_0", jp.co.lorletia.android.tepra2.R.layout.fragment_outer_frame);
            sKeys.put("layout/fragment_page_list_0", jp.co.lorletia.android.tepra2.R.layout.fragment_page_list);
            sKeys.put("layout/fragment_pour_settings_0", jp.co.lorletia.android.tepra2.R.layout.fragment_pour_settings);
            sKeys.put("layout/fragment_print_range_0", jp.co.lorletia.android.tepra2.R.layout.fragment_print_range);
            sKeys.put("layout/fragment_print_settings_0", jp.co.lorletia.android.tepra2.R.layout.fragment_print_settings);
            sKeys.put("layout/fragment_privacy_0", jp.co.lorletia.android.tepra2.R.layout.fragment_privacy);
            sKeys.put("layout/fragment_serial_text_0", jp.co.lorletia.android.tepra2.R.layout.fragment_serial_text);
            sKeys.put("layout/fragment_settings_0", jp.co.lorletia.android.tepra2.R.layout.fragment_settings);
            sKeys.put("layout/fragment_sign_0", jp.co.lorletia.android.tepra2.R.layout.fragment_sign);
            sKeys.put("layout/fragment_sort_settings_0", jp.co.lorletia.android.tepra2.R.layout.fragment_sort_settings);
            sKeys.put("layout/fragment_textsettings_0", jp.co.lorletia.android.tepra2.R.layout.fragment_textsettings);
            sKeys.put("layout/fragment_translate_0", jp.co.lorletia.android.tepra2.R.layout.fragment_translate);
            // The view_ tags follow the same "layout/<name>_0" form as the fragment_ tags, and
            // getLayoutId treats both groups the same way.
            sKeys.put("layout/view_font_settings_0", jp.co.lorletia.android.tepra2.R.layout.view_font_settings);
            sKeys.put("layout/view_global_menu_0", jp.co.lorletia.android.tepra2.R.layout.view_global_menu);
            sKeys.put("layout/view_info_panel_0", jp.co.lorletia.android.tepra2.R.layout.view_info_panel);
            sKeys.put("layout/view_print_progress_0", jp.co.lorletia.android.tepra2.R.layout.view_print_progress);
            sKeys.put("layout/view_table_data_0", jp.co.lorletia.android.tepra2.R.layout.view_table_data);
            sKeys.put("layout/view_table_input_0", jp.co.lorletia.android.tepra2.R.layout.view_table_input);
            sKeys.put("layout/view_table_menu_0", jp.co.lorletia.android.tepra2.R.layout.view_table_menu);
            // This is the last of the 41 entries, matching the 41 switch cases and the 41 puts in
            // INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/view_text_input_0", jp.co.lorletia.android.tepra2.R.layout.view_text_input);
        }
    }
}
