/*
 * Each start runs fillAreas on a new thread and then stops with its own start id, so the service
 * ends only once the latest start's worker is done. fillAreas returns at once if the table has
 * rows. Otherwise it parses the whole asset into memory and writes it through insertAll in one
 * transaction.
 */
package com.mivazo.address;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the area table (AreaDao) from the asset "areas.csv" (lines "code,name,superior") when it
 * is empty, on a worker thread, then stops itself. StartActivity starts it on the first runs.
 */
public class landDivideServeice extends Service {

    static final String AREA_FILE = "areas.csv";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fillAreas();
                } catch (IOException e) {
                    Log.e("landDivideServeice", "area file unreadable", e);
                }
                stopSelf(startId);
            }
        }).start();
        // Not sticky: if the process is killed, the system does not restart the service on its
        // own, and the next start repeats the empty-table check.
        return START_NOT_STICKY;
    }

    final void fillAreas() throws IOException {
        AreaDao dao = AreaDao.getInstance(this);
        if (dao.count() > 0) {
            return;
        }
        List<Area> areas = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(AREA_FILE), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                // split drops trailing empty fields, so a line like "code,name," has two parts and
                // is skipped, as are lines starting with #.
                if (parts.length != 3 || line.startsWith("#")) {
                    continue;
                }
                Area area = new Area();
                area.setCode(parts[0].trim());
                area.setName(parts[1].trim());
                area.setSuperior(parts[2].trim());
                areas.add(area);
            }
        } finally {
            reader.close();
        }
        // Reached only after the whole file is read; a read error throws past it and stores
        // nothing.
        dao.insertAll(areas);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
