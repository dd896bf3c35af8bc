/*
 * Runs one end-to-end pass over the persistence unit. In a single transaction it stores a user, a
 * project, a bug and a comment on that bug. After the commit it prints a client view of the bug
 * and the change records found for the bug's id. Enumerations are initialised before any of them
 * is looked up, and the current user is set before the project and bug are persisted.
 */
import com.beldevia.cliententities.CBug;
import com.beldevia.entities.auditing.ChangeRecord;
import com.beldevia.entities.bugstar.Bug;
import com.beldevia.entities.common.Comment;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.organisation.Project;
import com.beldevia.entities.organisation.User;
import com.beldevia.entities.services.IdentityManager;
import com.beldevia.entities.task.services.WorkflowManager;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * What a caller does: boot the unit, load the enumerations, act as a user, file a bug with a
 * comment, then read it back as a client view with its change records. The schema is created anew.
 */
public class Example {
    public static void main(String[] args) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("beldevia");
        // Called once with the factory, before any getEnumeration call below.
        DBEnumerationManager.initialise(emf);

        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        User user = new User();
        user.setUsername("jo");
        user.setForename("Jo");
        user.setSurname("Bloggs");
        em.persist(user);
        // The user is held per thread, so whoAmI returns it on this main thread from here until it
        // is replaced.
        IdentityManager.getManager().setCurrentUser(user);

        Project project = new Project();
        project.setName("Racer");
        project.setProjectType(DBEnumerationManager.PROJECTTYPE_BUGSTAR);
        em.persist(project);

        Bug bug = new Bug();
        bug.setProject(project);
        bug.setNumber(1);
        bug.setSummary("Car falls through the bridge");
        bug.getDescription().setText("At full speed the car drops through the second bridge.");
        // Category "A" and priority "HIGH" are looked up by name within their enumeration types.
        // State and role use fixed WorkflowManager constants: DEV is state 1 and DEVELOPER is role
        // 2.
        bug.setCategory(DBEnumerationManager.getEnumeration(DBEnumerationType.BUG_CATEGORY, "A"));
        bug.setState(WorkflowManager.STATE_DEV);
        bug.setPriority(DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_PRIORITY, "HIGH"));
        bug.setActor(WorkflowManager.ROLE_DEVELOPER, user);
        em.persist(bug);

        Comment comment = new Comment();
        comment.setContainer(bug);
        comment.setParent(project);
        comment.getComment().setText("Seen on every lap.");
        em.persist(comment);
        // Committed before the read-back, so the view and the change-record query see rows that
        // are already written.
        em.getTransaction().commit();

        CBug view = new CBug(bug, null);
        System.out.printf("Bug %d #%d \"%s\": category %d, state %d, priority %d, owner %d, project %s%n",
                view.getId(), view.getNumber(), view.getSummary(), view.getCategory(), view.getState(),
                view.getPriority(), view.getOwner(), view.getProject().getName());

        // Each row is cast to ChangeRecord, and getSimpleName prints the runtime class of each
        // record.
        List<?> changes = em.createNamedQuery("ChangesForEntity").setParameter("entityId", bug.getId()).getResultList();
        for (Object o : changes) {
            ChangeRecord cr = (ChangeRecord) o;
            System.out.printf("Change record %s: entity %d version %d at %s%n",
                    cr.getClass().getSimpleName(), cr.getEntityId(), cr.getEntityVersion(), cr.getTimestamp());
        }
        // The entity manager is closed before the factory that made it.
        em.close();
        emf.close();
    }
}
