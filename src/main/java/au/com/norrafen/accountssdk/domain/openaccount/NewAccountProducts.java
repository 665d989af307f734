/*
 * Mutable, cacheable product catalogue filled through setters; getModelId gives the cache key and
 * compareTo reports whether two catalogues match on all three fields.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CompareUtils;

import java.util.List;

/**
 * The open-account product catalogue for one category, cached as a single entry.
 */
public class NewAccountProducts implements Cacheable<NewAccountProducts> {

    private String productDescription;
    private String newAccountURL;
    private List<Product> products;

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getNewAccountURL() {
        return newAccountURL;
    }

    public void setNewAccountURL(String newAccountURL) {
        this.newAccountURL = newAccountURL;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public String getModelId() {
        // Every instance returns the same id, the simple class name NewAccountProducts, so the id
        // never varies with the catalogue's content.
        return NewAccountProducts.class.getSimpleName();
    }

    @Override
    public int compareTo(NewAccountProducts other) {
        if (other == null) {
            return -1;
        }
        // Returns -1 for null, 0 when description, URL and products all match, else 1. Product
        // inherits Object.equals, so element-wise product equality means the same instances.
        return CompareUtils.nullSafeEquals(productDescription, other.productDescription)
                && CompareUtils.nullSafeEquals(newAccountURL, other.newAccountURL)
                && CompareUtils.nullSafeEquals(products, other.products) ? 0 : 1;
    }
}
