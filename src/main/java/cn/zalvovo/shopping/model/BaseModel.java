/*
 * Comment, Post, UpdateInfo and UserInfo extend this empty class as a common supertype.
 */
package cn.zalvovo.shopping.model;

public class BaseModel {
    
}
