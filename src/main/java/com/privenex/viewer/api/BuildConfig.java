package com.privenex.viewer.api;

import com.privenex.office.sdkapi.B2BConfig;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean LOG = false;
    public static final String APPLICATION_ID = "com.privenex.viewer.api";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ObdaNorNoUI";
    public static final String FLAVOR_company = "ObdaNor";
    public static final String FLAVOR_ui = "NoUI";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "4.5.13";

    /** Customizer - Start */
    /** [No UI]			Polaris UI 사용 유무. true 사용 / false 사용x */
    public static final boolean usePolarisUI					= false;


    /**
     * 공통 설정.
     */
    /** [UI] / [API]	Optimize Font 지원 유무. */
    public static final boolean minimizeFontList				= false;
    /** [UI]			BackButton 유무. true 있음 / false 없음 */
    public static final boolean useBackButton					= true;
    /** [UI]			저장 기능 사용. true 사용 / false 사용x */
    public static final boolean useSave							= true;
    /** [UI]			다른 이름으로 저장(내보내기) 기능 사용. true 사용 / false 사용x */
    public static final boolean useExport						= true;
    /** [UI]			SubActionBar 사용. true 사용 / false 사용x */
    public static final boolean useSubActionBar					= true;
    /** [UI] / [API]	CR 마크 노출 유무. true 있음 / false 없음 */
    public static final boolean useCRMark						= false;
    /** [Utility]		VideoPlay 지원 유무. true 지원 / false 지원 안함 */
    public static final boolean useVideoPlayInMemoryOpen		= false;
    /** [UI]			DrawingPage (노트 필기) 지원 유무. true 지원 / false 지원 안함 */
    public static final boolean usePolarisUIDrawing				= false;
    /** [UI]			실행시 License 확인기능 사용. true 사용 / false 사용x */
    public static final boolean useLicense						= false;
    /** [Company] Company 정보 사용. */
    public static final B2BConfig.eCOMPANY COMPANY = B2BConfig.eCOMPANY.OBDANOR_VIEWER;
    /** Customizer - End */
}
