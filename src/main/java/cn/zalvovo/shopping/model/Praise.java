/*
 * Stores one row of the praise_state table: an int id paired with a nullable Integer type.
 */
package cn.zalvovo.shopping.model;

import org.aurora.library.db.Column;
import org.aurora.library.db.Table;

@Table(name = "praise_state")
public class Praise {
    
    @Column(name = "praise_id")
    public int praiseId;
    
    @Column(name = "praise_type")
    public Integer praiseType;
       
}
