/*
 * A user account: numeric id, login name, real name and phone, getters only. Screens show realname
 * as the title and the other fields behind text prefixes.
 */
package cn.obmelor.water.mine.entity;

public class User {

    private int id;
    private String username;
    private String realname;
    private String phone;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }
}
