package cn.zalvovo.shopping.praise;

import org.aurora.library.storage.db.DbManager;
import org.aurora.library.storage.db.DbRequest;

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
        return DbManager.getInstance().insert(request) != -1;
    }

    public boolean hasPraised(int praiseId, int type) {
        DbRequest request = new DbRequest(Praise.class);
        request.selection = "praise_id = ? and praise_type=?";
        request.selectionArgs = new String[]{String.valueOf(praiseId), String.valueOf(type)};
        Praise praise = (Praise) DbManager.getInstance().queryFirst(request, Praise.class);
        return praise != null;
    }
}
