/*
 * Keeps praise records in the local database through DbManager, behind an eagerly created
 * singleton. Single records are inserted and looked up by id and type. sendPraise reads the cached
 * items of one kind for one user and records a praise for each, reusing the cache type as the
 * praise type.
 */
package cn.zalvovo.shopping.praise;

import org.aurora.library.storage.db.DbManager;
import org.aurora.library.storage.db.DbRequest;

import java.util.List;

import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.model.Praise;

public class PraiseManager {
    private static PraiseManager instance = new PraiseManager();

    private PraiseManager() {
    }

    public static PraiseManager getInstance() {
        return instance;
    }

    public boolean addPraise(int praiseId, int type) {
        Praise praise = new Praise();
        praise.praiseId = praiseId;
        praise.praiseType = type;
        DbRequest request = new DbRequest(praise);
        // Inserts without checking hasPraised first. An insert result of -1 is reported as false.
        return DbManager.getInstance().insert(request) != -1;
    }

    public boolean hasPraised(int praiseId, int type) {
        DbRequest request = new DbRequest(Praise.class);
        request.selection = "praise_id = ? and praise_type=?";
        request.selectionArgs = new String[]{String.valueOf(praiseId), String.valueOf(type)};
        Praise praise = (Praise) DbManager.getInstance().queryFirst(request, Praise.class);
        return praise != null;
    }

    /**
     * The items of one kind (cache_type) kept in the local cache for one user (user_sign).
     */
    public List<GoodsCache> fetchPraises(int type, String key) {
        DbRequest request = new DbRequest(GoodsCache.class);
        request.selection = "cache_type = ? and user_sign = ?";
        request.selectionArgs = new String[]{String.valueOf(type), key};
        return DbManager.getInstance().query(request, GoodsCache.class);
    }

    /**
     * Records a praise of that type for each of those items; true when every one was stored.
     */
    public boolean sendPraise(int type, String key) {
        boolean sent = true;
        for (GoodsCache item : fetchPraises(type, key)) {
            // The non-short-circuit &= still tries every item after a failure. An empty cache
            // leaves the result true.
            sent &= addPraise(item.getId(), type);
        }
        return sent;
    }
}
