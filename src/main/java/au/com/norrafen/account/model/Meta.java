/*
 * Mutable bean of payment metadata: identity, name and description, a timestamp, a direction, an
 * active flag and a status, its Record lines, and a separate server date. Every field has a plain
 * getter and setter with no checks, so all object fields start null and active starts false.
 */
package au.com.norrafen.account.model;

import java.util.Date;
import java.util.List;

/**
 * Metadata of a payment and its records, with the server date of the response.
 */
public class Meta {
    private String id;
    private String name;
    private String description;
    private Date timestamp;
    private Direction direction;
    private boolean active;
    private String status;
    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through getRecords.
     */
    private List<Record> records;
    /**
     * Independent of timestamp; setting one never touches the other.
     */
    private Date serverDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public Date getServerDate() {
        return serverDate;
    }

    public void setServerDate(Date serverDate) {
        this.serverDate = serverDate;
    }

}
