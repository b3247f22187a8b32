/*
 * Carries a user's profile and account fields parsed from JSON, and is Serializable so the whole
 * object can be passed or stored. toString builds a single bracketed line that lists each field as
 * name=value, separated by commas.
 */
package cn.zalvovo.shopping.model;

import java.io.Serializable;

import org.aurora.library.json.JsonField;

public class UserInfo extends BaseModel implements Serializable{
    
    /**
     * The numeric fields are boxed Integers, so uid, sex and age can be null.
     */
    @JsonField(name = "uid")
    public Integer uid;
    
    @JsonField(name = "nickName")
    public String nickName;  
    
    @JsonField(name = "account")
    public String account;
    
    @JsonField(name = "password")
    public String password;
    
    @JsonField(name = "sex")
    public Integer sex;
    
    @JsonField(name = "sign")
    public String sign;
    
    @JsonField(name = "icon")
    public String icon;
    
    @JsonField(name = "age")
    public Integer age;
    
    @JsonField(name = "headUrl")
    public String headUrl;
    
    @JsonField(name = "backgroundUrl")
    public String backgroundUrl;

    /**
     * Null fields print as null, e.g. uid 3 with everything else null starts "User [uid=3,
     * nickName=null, sex=null, account=null". The order differs from the declarations: sex comes
     * before account, and the rest follow as declared.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("User [");
        builder.append("uid=");
        builder.append(uid);
        builder.append(", ");
        builder.append("nickName=");
        builder.append(nickName);
        builder.append(", ");
        builder.append("sex=");
        builder.append(sex);
        builder.append(", ");
        builder.append("account=");
        builder.append(account);
        builder.append(", ");
        builder.append("passowrd=");
        builder.append(password);
        builder.append(", ");
        builder.append("sign=");
        builder.append(sign);
        builder.append(", ");
        builder.append("icon=");
        builder.append(icon);
        builder.append(", ");
        builder.append("age=");
        builder.append(age);
        builder.append(", ");
        builder.append("headUrl=");
        builder.append(headUrl);
        builder.append(", ");
        builder.append("backgroundUrl=");
        builder.append(backgroundUrl);
        builder.append("]");
        return builder.toString();
    }
}
