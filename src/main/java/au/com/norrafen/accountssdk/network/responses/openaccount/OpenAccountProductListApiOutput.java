/*
 * Holds a product list for opening an account as an immutable tree of nested value types. The top
 * level keeps a display title, a products array and a URL. Each ProductDto links to its
 * ProductInfoDto (fees, benefits, important information), its LinkedProductsDto (cards with fees
 * and colours) and its RequiredAccountDto. Every field is final and set only by its constructor,
 * and no constructor checks for null or empty input.
 */
package au.com.norrafen.accountssdk.network.responses.openaccount;

import au.com.norrafen.coreSdk.api.NabResponse;

public class OpenAccountProductListApiOutput extends NabResponse {
    public final String displayTitle;
    /**
     * The array is stored as passed in, not copied, so changing its elements through the caller's
     * reference also changes this object's contents.
     */
    public final ProductDto[] products;
    public final String newAccountURL;

    public OpenAccountProductListApiOutput(String displayTitle, ProductDto[] products, String newAccountURL) {
        this.displayTitle = displayTitle;
        this.products = products;
        this.newAccountURL = newAccountURL;
    }

    /**
     * One colour option for a card; colourCode and imageURL are kept as raw strings with no format
     * check.
     */
    public static class ColourDto {
        public final String colourCode;
        public final String name;
        public final String imageURL;

        public ColourDto(String colourCode, String name, String imageURL) {
            this.colourCode = colourCode;
            this.name = name;
            this.imageURL = imageURL;
        }
    }

    /**
     * Fee amount, frequency and type are all plain strings, so a value such as "5.00" is never
     * parsed or checked as a number here.
     */
    public static class CardFeesDto {
        public final String value;
        public final String frequency;
        public final String type;

        public CardFeesDto(String value, String frequency, String type) {
            this.value = value;
            this.frequency = frequency;
            this.type = type;
        }
    }

    /**
     * A card offered alongside a product; the colour field is an array because one card can list
     * several ColourDto options.
     */
    public static class CardDto {
        public final String name;
        public final String description;
        public final CardFeesDto fees;
        /**
         * May be null or empty, since nothing enforces at least one colour.
         */
        public final ColourDto[] colour;

        public CardDto(String name, String description, CardFeesDto fees, ColourDto[] colour) {
            this.name = name;
            this.description = description;
            this.fees = fees;
            this.colour = colour;
        }
    }

    public static class ImportantInformationDto {
        public final String title;
        public final String description;

        public ImportantInformationDto(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    public static class BenefitDto {
        public final String description;
        public final String note;

        public BenefitDto(String description, String note) {
            this.description = description;
            this.note = note;
        }
    }

    /**
     * Same shape as CardFeesDto but a separate type, so product fees and card fees cannot be
     * passed in place of each other.
     */
    public static class ProductFeesDto {
        public final String value;
        public final String frequency;
        public final String type;

        public ProductFeesDto(String value, String frequency, String type) {
            this.value = value;
            this.frequency = frequency;
            this.type = type;
        }
    }

    /**
     * Describes another account the product depends on, using its type, product code and the title
     * and message strings to show.
     */
    public static class RequiredAccountDto {
        public final String accountType;
        public final String productCodeId;
        public final String accountTitle;
        public final String accountMessage;

        public RequiredAccountDto(String accountType, String productCodeId, String accountTitle, String accountMessage) {
            this.accountType = accountType;
            this.productCodeId = productCodeId;
            this.accountTitle = accountTitle;
            this.accountMessage = accountMessage;
        }
    }

    /**
     * Groups the cards linked to a product with two description strings, one general and one for
     * the selected state.
     */
    public static class LinkedProductsDto {
        public final String description;
        public final String selectedDescription;
        public final CardDto[] cards;

        public LinkedProductsDto(String description, String selectedDescription, CardDto[] cards) {
            this.description = description;
            this.selectedDescription = selectedDescription;
            this.cards = cards;
        }
    }

    /**
     * Descriptive detail for one product. Its benefits and importantInformation arrays are stored
     * by reference and may be null.
     */
    public static class ProductInfoDto {
        public final String description;
        public final ProductFeesDto fees;
        public final BenefitDto[] benefits;
        public final String findOutMoreUrl;
        public final String backgroundImageCode;
        public final ImportantInformationDto[] importantInformation;

        public ProductInfoDto(String description, ProductFeesDto fees, BenefitDto[] benefits, String findOutMoreUrl, String backgroundImageCode, ImportantInformationDto[] importantInformation) {
            this.description = description;
            this.fees = fees;
            this.benefits = benefits;
            this.findOutMoreUrl = findOutMoreUrl;
            this.backgroundImageCode = backgroundImageCode;
            this.importantInformation = importantInformation;
        }
    }

    /**
     * One product entry. productInfo, linkedProducts and requiredAccount are nested objects that
     * can each be null, since the constructor accepts anything.
     */
    public static class ProductDto {
        public final String productName;
        public final String productCode;
        public final ProductInfoDto productInfo;
        public final LinkedProductsDto linkedProducts;
        public final RequiredAccountDto requiredAccount;
        public final String termsUrl;

        public ProductDto(String productName, String productCode, ProductInfoDto productInfo, LinkedProductsDto linkedProducts, RequiredAccountDto requiredAccount, String termsUrl) {
            this.productName = productName;
            this.productCode = productCode;
            this.productInfo = productInfo;
            this.linkedProducts = linkedProducts;
            this.requiredAccount = requiredAccount;
            this.termsUrl = termsUrl;
        }
    }
}
