/*
 * Part of the stub server that stands in for the app's server (see StubServer). Static files:
 * GET /uploaded/<folder>/<file> and /videostorage/<folder>/<file> are served from
 * <data>/files/uploaded/... and <data>/files/videostorage/...; a missing file is a 404.
 */
package stub;

import java.nio.file.Files;
import java.nio.file.Path;

final class FilesApi {

    private FilesApi() {
    }

    static void register(Router r, Data d) {
        r.get("uploaded/*", q -> file(d, "uploaded", q.param("*")));
        r.get("videostorage/*", q -> file(d, "videostorage", q.param("*")));
    }

    private static Reply file(Data d, String root, String rest) throws Exception {
        Path base = d.dir().resolve("files").resolve(root).normalize();
        Path file = base.resolve(rest).normalize();
        if (!file.startsWith(base) || !Files.isRegularFile(file)) {
            return Reply.error(404, "Not found");
        }
        String type = Files.probeContentType(file);
        return new Reply(200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }
}
