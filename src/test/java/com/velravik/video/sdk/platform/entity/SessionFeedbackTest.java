/*
 * Logs in, takes the first feedback service of all services, files an issue against it and
 * attaches a small log file to that issue by its id.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;

import com.velravik.video.sdk.platform.constant.FeedbackAppType;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueResult;
import com.velravik.video.sdk.platform.result.GetFeedbackServiceResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Feedback of Session against the stand-in feedback service: an issue and its attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFeedbackTest {

    /**
     * The rule creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anIssueIsFiledWithAnAttachment() throws IOException {
        Session session = StandIn.login(StandIn.newAccount("sven", "pw"), "pw");
        Reply services = new Reply();
        session.getFeedbackService(1, FeedbackQueryService.ALL, services);
        FeedbackService service = services.<GetFeedbackServiceResult>ok().getFeedbackServiceList().get(0);

        Reply filed = new Reply();
        session.addFeedbackIssue(2, service, "sven@example.com", "600100200", "The display stays dark",
                Collections.<String>emptyList(), FeedbackAppType.ANDROID, "", filed);
        // getIssueId returns a String, and addFeedbackIssueAttachment takes an int, so the id is
        // parsed.
        int issueId = Integer.parseInt(filed.<AddFeedbackIssueResult>ok().getIssueId());
        File log = folder.newFile("log.txt");
        Files.write(log.toPath(), "display: off\n".getBytes(StandardCharsets.UTF_8));
        Reply attached = new Reply();
        // The attachment call succeeds only with the id of the issue just filed.
        session.addFeedbackIssueAttachment(3, issueId, log, attached);
        attached.ok();
    }
}
