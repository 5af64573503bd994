/*
 * Stand-in for the download-manager library (master.com.mozillaonline.providers): each download
 * runs over HttpURLConnection on a thread of its own and is kept in memory for the process; every
 * change is announced on CONTENT_URI, which the cursors from query() watch.
 */
package master.com.mozillaonline.providers;

import android.content.ContentResolver;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    public static final Uri CONTENT_URI = Uri.parse("content://master.com.mozillaonline.downloads/my_downloads");

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    /**
     * Only these six columns exist in this stub, while the library's cursor also has others, such
     * as the reason and description columns, so asking for one of those finds no column here.
     */
    private static final String[] COLUMNS = {"_id", "title", "status", "bytes_so_far", "total_size", "local_uri"};

    /**
     * Downloads live only in this static map, so they are gone when the process ends, unlike the
     * library, which keeps them in its provider's database and runs them from its own service.
     */
    private static final Map<Long, Download> DOWNLOADS = new LinkedHashMap<>();
    private static long nextId = 1;

    private final ContentResolver resolver;

    /**
     * The package name is ignored in this stub, while the library's manager keeps it and records
     * it with each download it enqueues.
     */
    public DownloadManager(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
    }

    /** Every download of this process is visible to every manager already. */
    public void setAccessAllDownloads(boolean accessAllDownloads) {
    }

    public long enqueue(Request request) {
        Download d = new Download(request);
        synchronized (DOWNLOADS) {
            d.id = nextId++;
            DOWNLOADS.put(d.id, d);
        }
        start(d, 0);
        return d.id;
    }

    public Cursor query(Query query) {
        DownloadCursor cursor = new DownloadCursor(query);
        cursor.setNotificationUri(resolver, CONTENT_URI);
        return cursor;
    }

    public void pauseDownload(long... ids) {
        for (Download d : find(ids)) {
            synchronized (d) {
                if (d.status != STATUS_PENDING && d.status != STATUS_RUNNING) {
                    continue;
                }
                // 新的代次让正在下载的线程停止写入
                d.generation++;
                d.status = STATUS_PAUSED;
            }
            resolver.notifyChange(CONTENT_URI, null);
        }
    }

    public void resumeDownload(long... ids) {
        for (Download d : find(ids)) {
            int generation;
            synchronized (d) {
                if (d.status != STATUS_PAUSED) {
                    continue;
                }
                generation = ++d.generation;
            }
            start(d, generation);
        }
    }

    private static List<Download> find(long[] ids) {
        List<Download> found = new ArrayList<>();
        synchronized (DOWNLOADS) {
            if (ids == null) {
                found.addAll(DOWNLOADS.values());
            } else {
                for (long id : ids) {
                    if (DOWNLOADS.containsKey(id)) {
                        found.add(DOWNLOADS.get(id));
                    }
                }
            }
        }
        return found;
    }

    private void start(final Download d, final int generation) {
        setStatus(d, generation, STATUS_PENDING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(d, generation);
            }
        }, "download-" + d.id).start();
    }

    private void download(Download d, int generation) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(d.uri.toString()).openConnection();
            long from;
            synchronized (d) {
                from = d.file.exists() ? d.bytesSoFar : 0;
            }
            if (from > 0) {
                conn.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            // 服务器不支持断点时从头下载
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long length = conn.getContentLengthLong();
            synchronized (d) {
                if (d.generation != generation) {
                    return;
                }
                d.bytesSoFar = append ? from : 0;
                d.totalSize = length < 0 ? -1 : d.bytesSoFar + length;
            }
            setStatus(d, generation, STATUS_RUNNING);
            d.file.getParentFile().mkdirs();
            long noticed = System.currentTimeMillis();
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(d.file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (d) {
                        if (d.generation != generation) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        d.bytesSoFar += n;
                    }
                    if (System.currentTimeMillis() - noticed >= 500) {
                        noticed = System.currentTimeMillis();
                        resolver.notifyChange(CONTENT_URI, null);
                    }
                }
            }
            setStatus(d, generation, STATUS_SUCCESSFUL);
        } catch (IOException e) {
            setStatus(d, generation, STATUS_FAILED);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void setStatus(Download d, int generation, int status) {
        synchronized (d) {
            if (d.generation != generation) {
                return;
            }
            d.status = status;
        }
        resolver.notifyChange(CONTENT_URI, null);
    }

    private static class Download {
        long id;
        final Uri uri;
        final File file;
        final String title;
        final boolean visible;
        int generation;
        int status;
        long bytesSoFar;
        long totalSize = -1;

        Download(Request request) {
            uri = request.uri;
            String path = request.destination.getPath();
            File dest = new File(path);
            // 目标是目录时以网址的文件名保存
            file = path.endsWith("/") || dest.isDirectory() ? new File(dest, uri.getLastPathSegment()) : dest;
            title = request.title != null ? request.title.toString() : file.getName();
            visible = request.visible;
        }

        synchronized Object[] row() {
            return new Object[] {id, title, status, bytesSoFar, totalSize, Uri.fromFile(file).toString()};
        }
    }

    /** Rows of the downloads that match a query; requery() reads them again. */
    private static class DownloadCursor extends AbstractCursor {
        private final Query query;
        private List<Object[]> rows;

        DownloadCursor(Query query) {
            this.query = query;
            rows = read();
        }

        private List<Object[]> read() {
            List<Object[]> list = new ArrayList<>();
            for (Download d : find(query.ids)) {
                if (d.visible || !query.onlyVisible) {
                    list.add(d.row());
                }
            }
            return list;
        }

        @Override
        public boolean requery() {
            rows = read();
            moveToPosition(-1);
            return super.requery();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public String[] getColumnNames() {
            return COLUMNS;
        }

        private Object get(int column) {
            return rows.get(mPos)[column];
        }

        @Override
        public String getString(int column) {
            Object value = get(column);
            return value == null ? null : value.toString();
        }

        @Override
        public short getShort(int column) {
            return (short) getLong(column);
        }

        @Override
        public int getInt(int column) {
            return (int) getLong(column);
        }

        @Override
        public long getLong(int column) {
            return ((Number) get(column)).longValue();
        }

        @Override
        public float getFloat(int column) {
            return getLong(column);
        }

        @Override
        public double getDouble(int column) {
            return getLong(column);
        }

        @Override
        public boolean isNull(int column) {
            return get(column) == null;
        }
    }

    public static class Query {
        private long[] ids;
        private boolean onlyVisible;

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }

        public Query setOnlyIncludeVisibleInDownloadsUi(boolean value) {
            onlyVisible = value;
            return this;
        }
    }

    /** Mime type, icon and notification settings are accepted; this stand-in shows no download UI. */
    public static class Request {
        private final Uri uri;
        private Uri destination;
        private CharSequence title;
        private boolean visible = true;

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request setDestinationUri(Uri uri) {
            destination = uri;
            return this;
        }

        public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            destination = Uri.withAppendedPath(
                    Uri.fromFile(Environment.getExternalStoragePublicDirectory(dirType)), subPath);
            return this;
        }

        public Request setMimeType(String mimeType) {
            return this;
        }

        public Request setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Request setDescription(CharSequence description) {
            return this;
        }

        public Request setIcon(String iconUrl) {
            return this;
        }

        public Request setShowRunningNotification(boolean show) {
            return this;
        }

        public Request setVisibleInDownloadsUi(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
