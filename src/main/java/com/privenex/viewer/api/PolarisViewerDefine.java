/*
 * Integer and string constants that callers and the viewer share as codes: navigation bar styles,
 * drawing-setting keys, toolbar button IDs, thumbnail results, PDF export scopes, search states,
 * open-confirmation requests, protection levels and text code pages. There are no methods or
 * instances; each group is a separate value space, so the same number can mean different things in
 * two groups, and a value should only be compared against constants from its own group.
 */
package com.privenex.viewer.api;

public class PolarisViewerDefine {

    /**
     * Two styles only, 0 and 1; any other value belongs to no constant here.
     */
    static public final int NAVI_BAR_TYPE_SLIDER       = 0;
    static public final int NAVI_BAR_TYPE_BUTTON       = 1;

    /**
     * Plain string keys, so any store that reads or writes drawing settings by these keys must
     * match their exact spelling.
     */
    static public final String DRAWING_PEN_WIDTH_KEY              = "pen_width";
    static public final String DRAWING_HIGHLIGHT_WIDTH_KEY        = "highlight_width";
    static public final String DRAWING_PEN_SELECTED_COLOR_KEY     = "pen_selected_color";
    static public final String DRAWING_HIGHLIGHT_SELECTED_COLOR_KEY= "highlight_selected_color";
    static public final String DRAWING_COLOR_PALETTE_KEY          = "color_palette_set";

    // BUTTON
    public static final int BUTTON_CLOSE                            = 1;
    /**
     * Button IDs run from 1 up to 15 with 5 unused, so no constant here maps to 5.
     */
    public static final int BUTTON_SAVE                             = 2;
    public static final int BUTTON_EXPORT                           = 3;
    public static final int BUTTON_MAIL                             = 4;
    public static final int BUTTON_MORE                             = 6;
    public static final int BUTTON_INK_PEN                          = 7;
    public static final int BUTTON_HIGHLIGHT_PEN                    = 8;
    public static final int BUTTON_ERASE                            = 9;
    public static final int BUTTON_ERASE_ALL                        = 10;
    public static final int BUTTON_SLIDE_SHOW                       = 11;
    public static final int BUTTON_THUMBNAIL                        = 12;
    public static final int BUTTON_DRAWING_TOOLS                    = 13;
    public static final int BUTTON_FIND                             = 14;
    public static final int BUTTON_FULL_SCREEN                      = 15;

    /**
     * Three outcomes numbered 0 to 2, so success is 1 and 0 means failure.
     */
    public static final int THUMBNAIL_RESULT_FAIL                   = 0;
    public static final int THUMBNAIL_RESULT_SUCCESS                = 1;
    public static final int THUMBNAIL_RESULT_BUSY                   = 2;

    /**
     * Export scopes numbered 0 to 2; 0 selects every page.
     */
    public static final int PDF_EXPORT_ALL_PAGES                    = 0;
    public static final int PDF_EXPORT_CURRENT_PAGE                 = 1;
    public static final int PDF_EXPORT_DRAWING_PAGE                 = 2;

    // 查找搜索的状态
    /** 查找失败 */
    public static final int			DOCUMENT_SEARCH_FAIL					        = 0x00000000;
    /** 找不到结果 */
    public static final int			DOCUMENT_SEARCH_NO_RESULT				      = 0x00000002;
    /** 没有更多的结果，即已经到达开头/ 结尾 */
    public static final int			DOCUMENT_SEARCH_END					          = 0x00000010;

    /**
     * The search codes are distinct values to be compared with ==, not flags: LAST (0x30) shares a
     * bit with END (0x10), and NO_PREV_RESULT (0x32) shares bits with both END and NO_RESULT
     * (0x02), so a test such as code & 0x10 would match three of them.
     */
    public static final int			DOCUMENT_SEARCH_LAST					  =           0x00000030;

    public static final int			DOCUMENT_SEARCH_START_OF_DOCUMENT       =           0x00000051;
    public static final int			DOCUMENT_SEARCH_END_OF_DOCUMENT         =           0x00000052;
    public static final int			DOCUMENT_SEARCH_NO_PREV_RESULT          =           0x00000032;


    /**
     * These reasons and the NEED_CONFIRMATION codes below both start at 1, yet 1 means the same
     * mismatch in both while 2 means read-only here and embedded fonts there, so a code from one
     * set cannot be passed as the other.
     */
    public final static int CONFIRM_OPEN_EXT_MISMATCH = 1;			// 开启的文件的格式和后缀不匹配，例如Excel文件后缀为.doc
    public final static int CONFIRM_OPEN_READ_ONLY = 2;			// 请求以只读方式打开文件
    public final static int CONFIRM_OPEN_REMOVE_EMBEDDED_FONTS = 3;     // 让用户选择是否开启Word文件的嵌入字体

    public final static int NEED_CONFIRMATION_EXT_MISMATCH = 1;     // 文件的格式和后缀不匹配，例如Excel文件后缀为.doc
    public final static int NEED_CONFIRMATION_EMBEDDED_FONTS = 2;   // Word文件里面 有嵌入的字体



    /**
     * Protection levels 0 to 2, where 0 means no protection.
     */
    public static final int DOCUMENT_PROTECT_NONE                   = 0;
    public static final int DOCUMENT_PROTECT_READ                   = 1;
    public static final int DOCUMENT_PROTECT_WRITE                  = 2;


    /**
     * -1 lies outside the range of every real code page listed below, so it cannot collide with
     * one.
     */
    public static final int	CODE_PAGE_AUTO_DETECT                   = -1;

    /**
     * Values follow the Windows code page numbers shown beside them; UTF-16 and UTF-32 each take
     * two entries, one per byte order.
     */
    public static final int	CODE_PAGE_SHIFT_JIS                     = 932;         // Windows 932
    public static final int	CODE_PAGE_WINDOWS_936                   = 936;         // Windows 936
    public static final int CODE_PAGE_KSC_5601                      = 949;         // Windows 949
    public static final int CODE_PAGE_BIG5                          = 950;         // Windows 950
    public static final int CODE_PAGE_UTF16LE                       = 1200;        // UTF-16 (LE)
    public static final int CODE_PAGE_UTF16BE                       = 1201;        // UTF-16 (BE)
    public static final int CODE_PAGE_UTF32LE                       = 12000;       // UTF-32 (LE)
    public static final int CODE_PAGE_UTF32BE                       = 12001;       // UTF-32 (BE)

    /**
     * Windows code pages 1250 to 1256, numbered with their own page numbers like the entries
     * above.
     */
    public static final int CODE_PAGE_WINDOWS_1250                  = 1250;
    public static final int CODE_PAGE_WINDOWS_1251                  = 1251;
    public static final int CODE_PAGE_WINDOWS_1252                  = 1252;
    public static final int CODE_PAGE_WINDOWS_1253                  = 1253;
    public static final int CODE_PAGE_WINDOWS_1254                  = 1254;
    public static final int CODE_PAGE_WINDOWS_1255                  = 1255;
    public static final int CODE_PAGE_WINDOWS_1256                  = 1256;
    public static final int CODE_PAGE_ISO_8859_1                    = 28591;       // Windows 28591, Latin-1
    public static final int CODE_PAGE_ISO_8859_2                    = 28592;       // Windows 28592, Latin-2: Central Europe
    public static final int CODE_PAGE_ISO_8859_3                    = 28593;       // Windows 28593, Latin-3: South Europe
    public static final int CODE_PAGE_ISO_8859_4                    = 28594;       // Windows 28594, Latin-4: North Europe
    public static final int CODE_PAGE_ISO_8859_5                    = 28595;       // Windows 28595, Latin/Cyrillic
    public static final int CODE_PAGE_ISO_8859_6                    = 28596;       // Windows 28596, Latin/Arabic
    public static final int CODE_PAGE_ISO_8859_7                    = 28597;       // Windows 28597, Latin/Greek
    public static final int CODE_PAGE_ISO_8859_8                    = 28598;       // Windows 28598, Latin/Hebrew
    public static final int CODE_PAGE_ISO_8859_8_I                  = 38598;       // Windows 38598, Latin/Hebrew
    public static final int CODE_PAGE_ISO_8859_9                    = 28599;       // Windows 28599, Latin-5: Turkish
    public static final int CODE_PAGE_EUC_JP                        = 51932;       // Windows 51932
    public static final int CODE_PAGE_ISO_2022_JP                   = 50220;       // Windows 50220
    public static final int CODE_PAGE_EUC_KR                        = 51949;       // Windows 51949
    public static final int CODE_PAGE_ISO_2022_KR                   = 50225;       // Windows 50225
    public static final int CODE_PAGE_ISO_2022_CN                   = 50229;       // Windows 50229
    public static final int CODE_PAGE_GB18030                       = 54936;       // Windows 54936
    public static final int CODE_PAGE_IBM424                        = 20424;       // Hebrew EBCDIC
    public static final int CODE_PAGE_IBM420                        = 20420;       // Arabic EBCDIC
    public static final int CODE_PAGE_KOI8_R                        = 20866;       // Russian

    /**
     * UTF-8 also uses its Windows code page number rather than an index into this list.
     */
    public static final int CODE_PAGE_UTF8                          = 65001;       // UTF-8

}
