/*
 * Immutable named group of accounts, cached under its group id and ordered by that id.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

public class AccountGroup implements Cacheable<AccountGroup> {

    private final String groupId;
    private final String groupName;
    private final String groupAttribute;

    private final List<Account> accounts;

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show
     * through getAccounts.
     */
    public AccountGroup(String groupId, String groupName, String groupAttribute, List<Account> accounts) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAttribute = groupAttribute;
        this.accounts = accounts;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupAttribute() {
        return groupAttribute;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    @NonNull
    @Override
    public String getModelId() {
        return groupId;
    }

    /**
     * Plain String order on groupId, which is case-sensitive by character code, so B comes before
     * a. Both groups need a non-null groupId, or a NullPointerException is thrown.
     */
    @Override
    public int compareTo(@NonNull AccountGroup another) {
        return this.groupId.compareTo(another.groupId);
    }
}
