package cz.pridador.media.common.model;

/**
 * Columns shared by the catalog tables.
 */
public class CatalogContract {

    /**
     * Same column name as ContractDownload's INSERTED_TIME.
     */
    public static final String INSERTED_TIME = "insTime";

    /**
     * Shared cross catalog columns for premium content.
     */
    public interface BaseAlzaPremiumColumns {

        String CAN_STREAM = "canStream";

        String CAN_USER_STREAM = "canUserStream";

        /**
         * Source type codes stored in SOURCE_TYPE. No constant is defined for 4.
         */
        int INVOICE_SOURCE_TYPE = 1;

        int GIFT_UNRESTRICTED_SOURCE_TYPE = 2;

        int PREMIUM_SOURCE_TYPE = 3;

        int GIFT_MANUAL_SOURCE_TYPE = 5;

        /**
         * Source type.
         */
        String SOURCE_TYPE = "sourceType";

        /**
         * Supplier code.
         */
        String SUPPLIER_CODE = "supplierCode";

    }

    /**
     * Products table columns.
     */
    public interface ProductsColumns {
        String FILTER_ORDER = "filterOrder";
    }


    /**
     * Products info table columns.
     */
    public interface ProductInfoColumns {
        String PARAM_COUNT = "paramCount";
    }
}
