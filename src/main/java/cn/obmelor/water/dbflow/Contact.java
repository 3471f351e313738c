/*
 * Holds one contact's id, name, sex, tel and address as plain get/set properties with no checks.
 * The strings stay null and id stays 0 until they are set.
 */
package cn.obmelor.water.dbflow;

/**
 * A row of the Contact table (see Contact_Table).
 */
public class Contact {
    private int id;
    private String name;
    private String sex;
    private String tel;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
