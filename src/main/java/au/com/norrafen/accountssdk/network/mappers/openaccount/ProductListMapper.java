/*
 * Converts the open-account product list response into NewAccountProducts, made up of a title, a
 * new-account URL and a list of Product entries. Each product is assembled by helpers, one per
 * nested DTO type: product info with its fees, benefits and important information; linked products
 * with cards, each card having fees and colours; and the required account. Helpers for single
 * objects return null on null input, and helpers for arrays return an empty list. As a result,
 * lists inside a mapped result are never null, while the objects may be.
 */
package au.com.norrafen.accountssdk.network.mappers.openaccount;

import au.com.norrafen.accountssdk.domain.openaccount.Benefit;
import au.com.norrafen.accountssdk.domain.openaccount.Card;
import au.com.norrafen.accountssdk.domain.openaccount.CardFees;
import au.com.norrafen.accountssdk.domain.openaccount.Colour;
import au.com.norrafen.accountssdk.domain.openaccount.ImportantInformation;
import au.com.norrafen.accountssdk.domain.openaccount.LinkedProducts;
import au.com.norrafen.accountssdk.domain.openaccount.NewAccountProducts;
import au.com.norrafen.accountssdk.domain.openaccount.Product;
import au.com.norrafen.accountssdk.domain.openaccount.ProductFees;
import au.com.norrafen.accountssdk.domain.openaccount.ProductInfo;
import au.com.norrafen.accountssdk.domain.openaccount.RequiredAccount;
import au.com.norrafen.accountssdk.network.responses.openaccount.OpenAccountProductListApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class ProductListMapper implements DomainMapper<OpenAccountProductListApiOutput, NewAccountProducts> {

    @Override
    public NewAccountProducts map(OpenAccountProductListApiOutput response) {
        // Stays null when the response or its products array is missing, unlike
        // AccountGroupsMapper, which returns an empty result.
        NewAccountProducts product = null;

        if (response != null && response.products != null) {
            product = new NewAccountProducts();

            // The response's displayTitle is what becomes the product description.
            product.setProductDescription(response.displayTitle);
            product.setNewAccountURL(response.newAccountURL);
            List<Product> domainProduct = new ArrayList<>();
            // Always true here, because the outer condition already checked products. Products
            // keep their source order.
            if (response.products != null) {
                for (OpenAccountProductListApiOutput.ProductDto prod : response.products) {
                    domainProduct.add(new Product(
                            prod.productName,
                            prod.productCode,
                            mapProductInfo(prod.productInfo),
                            mapLinkedProducts(prod.linkedProducts),
                            mapRequiredAccount(prod.requiredAccount),
                            prod.termsUrl
                    ));
                }
            }

            product.setProducts(domainProduct);
        }

        return product;
    }

    private ProductInfo mapProductInfo(OpenAccountProductListApiOutput.ProductInfoDto productInfoDto) {
        // A null productInfo leaves the Product with null info. Within a present info, fees may be
        // null, while the benefit and important-information lists are at worst empty.
        if (productInfoDto == null) return null;

        return new ProductInfo(
                productInfoDto.description,
                mapProductFees(productInfoDto.fees),
                mapProductBenefits(productInfoDto.benefits),
                productInfoDto.findOutMoreUrl,
                productInfoDto.backgroundImageCode,
                mapImportantInformationList(productInfoDto.importantInformation)
        );
    }

    private LinkedProducts mapLinkedProducts(OpenAccountProductListApiOutput.LinkedProductsDto linkedProductsDto) {
        // Null linked products give a null LinkedProducts, and a present one always gets a card
        // list, possibly empty.
        if (linkedProductsDto == null) return null;

        return new LinkedProducts(
                linkedProductsDto.description,
                linkedProductsDto.selectedDescription,
                mapCards(linkedProductsDto.cards)
        );
    }

    private RequiredAccount mapRequiredAccount(OpenAccountProductListApiOutput.RequiredAccountDto requiredAccount) {
        // A null requiredAccount DTO gives a null RequiredAccount, so products without that
        // section carry null.
        if (requiredAccount == null) return null;

        return new RequiredAccount(
                requiredAccount.accountType,
                requiredAccount.productCodeId,
                requiredAccount.accountTitle,
                requiredAccount.accountMessage
        );
    }

    private ProductFees mapProductFees(OpenAccountProductListApiOutput.ProductFeesDto fees) {
        if (fees == null) return null;

        return new ProductFees(
                fees.value,
                fees.frequency,
                fees.type
        );
    }

    private List<Benefit> mapProductBenefits(OpenAccountProductListApiOutput.BenefitDto[] benefitDtos) {
        // Each benefit entry must be non-null because its fields are read directly, and a null
        // array gives an empty list.
        List<Benefit> benefits = new ArrayList<>();

        if (benefitDtos != null) {
            for (OpenAccountProductListApiOutput.BenefitDto benefit : benefitDtos) {
                benefits.add(new Benefit(benefit.description,
                        benefit.note));
            }
        }

        return benefits;
    }

    private List<ImportantInformation> mapImportantInformationList(OpenAccountProductListApiOutput.ImportantInformationDto[] importantInformationDtos) {
        List<ImportantInformation> importantInformationList = new ArrayList<>();

        if (importantInformationDtos != null) {
            for (OpenAccountProductListApiOutput.ImportantInformationDto importantInformation : importantInformationDtos) {
                importantInformationList.add(new ImportantInformation(importantInformation.title, importantInformation.description));
            }
        }

        return importantInformationList;
    }

    private List<Card> mapCards(OpenAccountProductListApiOutput.CardDto[] cardDtos) {
        // Each card is mapped with its own fees, which may be null, and its colours, which form an
        // empty list when absent.
        List<Card> cardList = new ArrayList<>();

        if (cardDtos != null) {
            for (OpenAccountProductListApiOutput.CardDto card : cardDtos) {
                cardList.add(new Card(card.name,
                        card.description,
                        mapCardFees(card.fees),
                        mapColour(card.colour)));
            }
        }

        return cardList;
    }

    private CardFees mapCardFees(OpenAccountProductListApiOutput.CardFeesDto fees) {
        // CardFees takes the same value, frequency and type fields as ProductFees but is a
        // separate domain type, so changes to one mapping do not carry over to the other.
        if (fees == null) return null;

        return new CardFees(
                fees.value,
                fees.frequency,
                fees.type
        );
    }

    private List<Colour> mapColour(OpenAccountProductListApiOutput.ColourDto[] colourDtos) {
        // Colours keep their source order, and each entry must be non-null.
        List<Colour> colourList = new ArrayList<>();

        if (colourDtos != null) {
            for (OpenAccountProductListApiOutput.ColourDto colour : colourDtos) {
                colourList.add(new Colour(colour.colourCode,
                        colour.name,
                        colour.imageURL));
            }
        }

        return colourList;
    }

    @Override
    public Class<OpenAccountProductListApiOutput> getApiResponseType() {
        return OpenAccountProductListApiOutput.class;
    }
}
