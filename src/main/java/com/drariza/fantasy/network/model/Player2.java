/*
 * Models one player in team building. Gson fills the annotated fields from JSON, and the setters
 * let callers change state afterwards, such as captaincy, formation slot and selection. copy
 * builds a new instance by passing each getter's result to the matching setter. Primitive values
 * are duplicated, while nested KeyValue, ImagePath and Object values are shared references between
 * the source and the copy. The public selected flag has neither @Expose nor @SerializedName, so it
 * keeps the selection state beside the JSON-mapped fields.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Player2 {
    public int getTotalPoints() {
        return totalPoints;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(KeyValue position) {
        this.position = position;
    }

    public void setPlayerPortraitFile(ImagePath playerPortraitFile) {
        this.playerPortraitFile = playerPortraitFile;
    }

    /**
     * Writes the isInjured field. Passing null is allowed because the field is a boxed Boolean.
     */
    public void setInjured(Boolean injured) {
        isInjured = injured;
    }

    public void setPercentageSelect(Double percentageSelect) {
        this.percentageSelect = percentageSelect;
    }

    public void setBirthDate(Object birthDate) {
        this.birthDate = birthDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Writes the captain field, which the JSON reads and writes under the key "isCaptain".
     */
    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setBanned(Boolean banned) {
        isBanned = banned;
    }

    public void setCountryOfBirthId(Object countryOfBirthId) {
        this.countryOfBirthId = countryOfBirthId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Writes the same public selected field that getSelected and isSelected read.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFoot(KeyValue foot) {
        this.foot = foot;
    }

    public void setClubImage(ImagePath clubImage) {
        this.clubImage = clubImage;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getLastName() {
        return lastName;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setPortraitImage(ImagePath portraitImage) {
        this.portraitImage = portraitImage;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getPrice() {
        return price;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public void setKitImage(ImagePath kitImage) {
        this.kitImage = kitImage;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPower() {
        return power;
    }

    public void setFormationSlot(int formationSlot) {
        this.formationSlot = formationSlot;
    }

    public int getPoint() {
        return point;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    /**
     * Returns a boxed Boolean that is null when the JSON had no "isBanned" key. Using it directly
     * in an if statement unboxes it and throws NullPointerException in that case. isInjured and
     * isRemoved behave the same way.
     */
    public Boolean isBanned() {
        return isBanned;
    }

    public void setLastPoint(int lastPoint) {
        this.lastPoint = lastPoint;
    }

    public Boolean isInjured() {
        return isInjured;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getFormationSlot() {
        return formationSlot;
    }

    public KeyValue getPosition() {
        return position;
    }

    public ImagePath getPlayerPortraitFile() {
        return playerPortraitFile;
    }

    public int getClubId() {
        return clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public Double getPercentageSelect() {
        return percentageSelect;
    }

    public Object getBirthDate() {
        return birthDate;
    }

    public Object getCountryOfBirthId() {
        return countryOfBirthId;
    }

    public Object getHeight() {
        return height;
    }

    public Object getWeight() {
        return weight;
    }

    public int getLastPoint() {
        return lastPoint;
    }

    public KeyValue getFoot() {
        return foot;
    }

    public ImagePath getClubImage() {
        return clubImage;
    }

    public boolean isCaptain() {
        return captain;
    }

    public ImagePath getPortraitImage() {
        return portraitImage;
    }

    public ImagePath getKitImage() {
        return kitImage;
    }

    /**
     * getSelected and isSelected both return the one selected field, so either accessor gives the
     * same answer.
     */
    public boolean getSelected() {
        return selected;
    }

    /**
     * isRemoved has no setter, and copy does not transfer it, so a copied player's isRemoved is
     * null.
     */
    public Boolean isRemoved() {
        return isRemoved;
    }

    /**
     * The int fields below (id, clubId, price, power, point, lastPoint, totalPoints,
     * formationSlot) default to 0 when their key is missing. A missing value reads the same as
     * zero.
     */
    @Expose
    @SerializedName(value = "kitImage")
    private ImagePath kitImage;
    @Expose
    @SerializedName(value = "id")
    private int id;
    @Expose
    @SerializedName(value = "clubId")
    private int clubId;
    @Expose
    @SerializedName(value = "clubName")
    private String clubName;
    @Expose
    @SerializedName(value = "firstName")
    private String firstName;
    @Expose
    @SerializedName(value = "lastName")
    private String lastName;
    @Expose
    @SerializedName(value = "price")
    private int price;
    @Expose
    @SerializedName(value = "power")
    private int power;
    @Expose
    @SerializedName(value = "percentageSelect")
    private Double percentageSelect;
    /**
     * birthDate, countryOfBirthId, height and weight are typed Object. Gson stores whatever JSON
     * type arrives: a String, a Double for numbers, a Boolean, or a map or list for nested values.
     * Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName(value = "birthDate")
    private Object birthDate;
    @Expose
    @SerializedName(value = "countryOfBirthId")
    private Object countryOfBirthId;
    @Expose
    @SerializedName(value = "height")
    private Object height;
    @Expose
    @SerializedName(value = "weight")
    private Object weight;
    @Expose
    @SerializedName(value = "point")
    private int point;
    @Expose
    @SerializedName(value = "lastPoint")
    private int lastPoint;
    @Expose
    @SerializedName(value = "isBanned")
    private Boolean isBanned;
    @Expose
    @SerializedName(value = "isInjured")
    private Boolean isInjured;

    @Expose
    @SerializedName(value = "totalPoints")
    private int totalPoints;

    @Expose
    @SerializedName(value = "isRemoved")
    private Boolean isRemoved;

    @Expose
    @SerializedName(value = "foot")
    private KeyValue foot;

    @Expose
    @SerializedName(value = "formationSlot")
    private int formationSlot;

    @Expose
    @SerializedName(value = "position")
    private KeyValue position;

    @Expose
    @SerializedName(value = "playerPortraitFile")
    private ImagePath playerPortraitFile;

    @Expose
    @SerializedName(value = "clubImage")
    private ImagePath clubImage;

    /**
     * The Java field is named captain, but the JSON key is "isCaptain", so both names refer to the
     * same flag.
     */
    @Expose
    @SerializedName(value = "isCaptain")
    private boolean captain;

    @Expose
    @SerializedName(value = "portraitImage")
    private ImagePath portraitImage;

    /**
     * Builds a fresh Player2 from the given player. Because the source's getters run immediately,
     * a null argument throws NullPointerException at the first call. For example, changing the
     * copy's formationSlot from 3 to 5 leaves the source at 3. Calling setKey-style mutators on a
     * shared KeyValue, by contrast, would affect both players. The setters are independent of one
     * another, so the order of the calls below does not change the result.
     */
    public static Player2 copy(Player2 player) {
        Player2 copyPlayer = new Player2();
        copyPlayer.setFirstName(player.getFirstName());
        copyPlayer.setCaptain(player.isCaptain());
        copyPlayer.setSelected(player.getSelected());
        // Position, club image, foot and the image fields are copied by reference, not cloned.
        copyPlayer.setPosition(player.getPosition());
        copyPlayer.setFormationSlot(player.getFormationSlot());
        copyPlayer.setLastName(player.getLastName());
        copyPlayer.setClubName(player.getClubName());
        copyPlayer.setClubId(player.getClubId());
        copyPlayer.setClubImage(player.getClubImage());
        copyPlayer.setFoot(player.getFoot());
        // Boxed Booleans pass through unchanged, so a null isBanned or isInjured in the source
        // stays null in the copy.
        copyPlayer.setBanned(player.isBanned());

        copyPlayer.setBirthDate(player.getBirthDate());
        copyPlayer.setPrice(player.getPrice());
        copyPlayer.setPoint(player.getPoint());
        copyPlayer.setPower(player.getPower());
        copyPlayer.setLastPoint(player.getLastPoint());
        copyPlayer.setInjured(player.isInjured());
        copyPlayer.setPlayerPortraitFile(player.getPlayerPortraitFile());
        copyPlayer.setPortraitImage(player.getPortraitImage());
        copyPlayer.setKitImage(player.getKitImage());
        copyPlayer.setId(player.getId());
        copyPlayer.setPercentageSelect(player.getPercentageSelect());
        copyPlayer.setCountryOfBirthId(player.getCountryOfBirthId());
        copyPlayer.setHeight(player.getHeight());
        copyPlayer.setWeight(player.getWeight());
        copyPlayer.setTotalPoints(player.getTotalPoints());
        return copyPlayer;
    }

    /**
     * Public and not annotated, so code can set it directly without a setter. It starts false on
     * every new instance, including ones Gson creates.
     */
    public boolean selected = false;

    public boolean isSelected() {
        return selected;
    }
}
